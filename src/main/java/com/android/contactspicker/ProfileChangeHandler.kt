/*
 * Reacts to a profile change in one of two ways. A paused profile produces dialog data for the
 * user state: a work profile in quiet mode gets the work-profile-paused text, a profile whose
 * contacts are blocked by its admin gets the admin-blocked text, and any other reason clears the
 * dialog data. Otherwise, a switchable profile becomes the selected user when the user state is
 * Success and its id differs from the current one. A profile with neither paused nor switchable
 * info is ignored.
 */
package com.android.contactspicker

import com.android.contactspicker.data.model.PausedReason
import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.data.model.ProfileBlockedDialogData
import com.android.contactspicker.data.model.UserProfile
import com.android.contactspicker.data.model.UserType
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlinx.coroutines.flow.update

internal class ProfileChangeHandler(private val receiver: ContactsPickerViewModel) :
    (UserProfile) -> Unit {
    override fun invoke(profile: UserProfile) {
        val pausedInfo = profile.pausedInfo
        if (pausedInfo != null) {
            val dialogData =
                when (pausedInfo.pausedReason) {
                    PausedReason.QUIET_MODE ->
                        if (profile.userType == UserType.WORK) {
                            ProfileBlockedDialogData().apply {
                                title = receiver.context.getString(R.string.picker_work_profile_paused_title)
                                message = receiver.context.getString(R.string.picker_work_profile_paused_msg)
                            }
                        } else {
                            // Quiet mode on a non-work profile yields null, which clears any
                            // dialog data set earlier rather than leaving it in place.
                            null
                        }
                    PausedReason.MANAGED_PROFILE_CONTACTS_BLOCKED ->
                        ProfileBlockedDialogData().apply {
                            title = receiver.context.getString(R.string.picker_profile_blocked_admin_title)
                            message = receiver.context.getString(R.string.picker_profile_blocked_admin_msg)
                        }
                    PausedReason.UNKNOWN_REASON -> null
                }
            // For user states other than Success, the computed dialog data is discarded.
            receiver._userState.update {
                when (it) {
                    is PickerUserState.Success -> it.copy(profileBlockedDialogData = dialogData)
                    else -> it
                }
            }
        } else if (profile.switchableInfo != null) {
            val newProfileId = profile.userId
            val currentState = receiver._userState.value as? PickerUserState.Success
            if (currentState != null && newProfileId != currentState.selectedUserId) {
                receiver.profileSelectionHandler.get()._selectedUserId.value = newProfileId
            }
        }
    }
}
