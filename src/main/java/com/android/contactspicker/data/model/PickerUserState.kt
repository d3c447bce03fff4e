package com.android.contactspicker.data.model

/** Sealed interface representing the state of the picker user. */
sealed interface PickerUserState {
    /**
     * Keys and values are untyped, so readers must check or cast both.
     */
    data class Success(
        val userIdToAvailableUsersMap: Map<*, *>,
        val selectedUserId: Int,
        val profileBlockedDialogData: ProfileBlockedDialogData?,
    ) : PickerUserState
}
