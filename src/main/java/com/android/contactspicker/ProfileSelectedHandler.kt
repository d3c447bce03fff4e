/*
 * Reacts to a profile the user picked. A paused profile gets blocked-dialog text from string
 * resources, which is stored in the Success user state. A switchable profile instead becomes the
 * selected user id in the profile selection handler. A paused profile takes precedence over a
 * switchable one.
 */
package com.android.contactspicker

import com.android.contactspicker.data.model.PausedReason
import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.data.model.ProfileBlockedDialogData
import com.android.contactspicker.data.model.UserProfile
import com.android.contactspicker.data.model.UserType
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlinx.coroutines.flow.update

private class ProfileSelectedHandler(private val viewModel: ContactsPickerViewModel) :
  (UserProfile) -> Unit {
  override fun invoke(selectedProfile: UserProfile) {
    val pausedInfo = selectedProfile.pausedInfo
    if (pausedInfo != null) {
      // This stays null for any paused reason other than the two below, or for quiet mode on a
      // non-work profile, so the update then clears any dialog.
      var newBlockedDialogData: ProfileBlockedDialogData? = null
      when (pausedInfo.pausedReason) {
        // Quiet mode produces a dialog only for a work profile.
        PausedReason.QUIET_MODE ->
          if (selectedProfile.userType == UserType.WORK) {
            newBlockedDialogData =
              ProfileBlockedDialogData().apply {
                title =
                  viewModel.context.getString(
                    com.android.contactspicker.R.string.picker_work_profile_paused_title
                  )
                message =
                  viewModel.context.getString(
                    com.android.contactspicker.R.string.picker_work_profile_paused_msg
                  )
              }
          }
        PausedReason.MANAGED_PROFILE_CONTACTS_BLOCKED ->
          newBlockedDialogData =
            ProfileBlockedDialogData().apply {
              title =
                viewModel.context.getString(
                  com.android.contactspicker.R.string.picker_profile_blocked_admin_title
                )
              message =
                viewModel.context.getString(
                  com.android.contactspicker.R.string.picker_profile_blocked_admin_msg
                )
            }
        else -> {}
      }
      // Applied only to a Success user state; other states are left as they are.
      viewModel._userState.update { currentState ->
        if (currentState is PickerUserState.Success) {
          currentState.copy(profileBlockedDialogData = newBlockedDialogData)
        } else {
          currentState
        }
      }
    } else if (selectedProfile.switchableInfo != null) {
      val oldState = viewModel._userState.value as? PickerUserState.Success
      val newProfileId = selectedProfile.userId
      // Skipped when there is no Success state yet or the profile is already selected, so
      // reselecting the current profile writes nothing.
      if (oldState != null && newProfileId != oldState.selectedUserId) {
        viewModel.profileSelectionHandler.get()._selectedUserId.value = newProfileId
      }
    }
  }
}
