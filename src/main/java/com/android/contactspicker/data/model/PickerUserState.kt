package com.android.contactspicker.data.model

/** Sealed interface representing the state of the picker user. */
sealed interface PickerUserState {
    /** The profiles are not known yet. */
    data object Loading : PickerUserState

    /**
     * The profiles the picker may show, keyed by user id, with the one whose contacts are shown.
     */
    data class Success(
        val userIdToAvailableUsersMap: Map<Int, UserProfile>,
        val selectedUserId: Int,
        val profileBlockedDialogData: ProfileBlockedDialogData?,
    ) : PickerUserState
}
