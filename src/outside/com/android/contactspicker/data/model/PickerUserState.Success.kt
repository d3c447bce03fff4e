/*
 * PickerUserState variant mapping each UserHandle to switchable profiles, with the selected user
 * id and nullable blocked-dialog data.
 */
package com.android.contactspicker.data.model

import android.os.UserHandle

internal data class Success(
    val userIdToAvailableUsersMap: MutableMap<UserHandle, List<SwitchableUserProfile>>,
    val selectedUserId: Int,
    val profileBlockedDialogData: ProfileBlockedDialogData?,
) : PickerUserState
