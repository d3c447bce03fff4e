/*
 * Handles a tap on a user profile for the contacts picker view model held as receiver. For a
 * paused profile, a blocked dialog chosen by the pause reason is stored in the view model's user
 * state, or cleared when the reason calls for none. For a switchable profile, it becomes the
 * selected user through the profile selection handler. Both paths act only while user state is a
 * Success, and a profile that is neither paused nor switchable changes nothing.
 */
package com.android.contactspicker

import com.android.contactspicker.data.model.PausedReason
import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.data.model.ProfileBlockedDialogData
import com.android.contactspicker.data.model.UserProfile
import com.android.contactspicker.data.model.UserType
import com.android.contactspicker.viewmodel.ContactsPickerViewModel

import kotlinx.coroutines.flow.update

class OnProfileClickedReference(
  arity: Int,
  val receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
) : (UserProfile) -> Unit {

  override fun invoke(profile: UserProfile) {
    // Throws ClassCastException if the receiver is not a ContactsPickerViewModel.
    val viewModel = receiver as ContactsPickerViewModel
    val pausedInfo = profile.pausedInfo
    // Paused info is checked first, so a profile that is both paused and switchable gets the
    // dialog and is not switched to.
    if (pausedInfo != null) {
      // Paused profiles show a blocked dialog depending on why they are paused.
      val dialogData =
        when (pausedInfo.pausedReason) {
          // An unknown reason produces no dialog.
          PausedReason.UNKNOWN_REASON -> null
          // Quiet mode shows the paused dialog only for work profiles; other profile types get no
          // dialog.
          PausedReason.QUIET_MODE ->
            if (profile.userType == UserType.WORK) {
              ProfileBlockedDialogData(
                viewModel.context.getString(R.string.picker_work_profile_paused_title),
                viewModel.context.getString(R.string.picker_work_profile_paused_msg),
              )
            } else {
              null
            }
          // Admin blocking shows its dialog for every profile type.
          PausedReason.MANAGED_PROFILE_CONTACTS_BLOCKED ->
            ProfileBlockedDialogData(
              viewModel.context.getString(R.string.picker_profile_blocked_admin_title),
              viewModel.context.getString(R.string.picker_profile_blocked_admin_msg),
            )
        }
      // Non-Success states are returned untouched. A null dialog replaces any dialog already set,
      // so a quiet-mode tap on a personal profile dismisses an open dialog.
      viewModel._userState.update { state ->
        if (state is PickerUserState.Success) {
          state.copy(profileBlockedDialogData = dialogData)
        } else {
          state
        }
      }
    } else if (profile.switchableInfo != null) {
      val userId = profile.userId
      // The safe cast yields null for any non-Success state, which skips the switch.
      val currentState = viewModel._userState.value as? PickerUserState.Success
      // Tapping the already selected profile does nothing: with selectedUserId 10, a tap on user
      // 10 writes nothing.
      if (currentState != null && userId != currentState.selectedUserId) {
        // Only the handler's selected-user value is written; user state is not changed here.
        viewModel.profileSelectionHandler.get()._selectedUserId.value = userId
      }
    }
  }
}
