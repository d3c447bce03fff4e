/*
 * Clears the profile-blocked dialog data when the user state is Success, leaving every other user
 * state as it is.
 */
package com.android.contactspicker

import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlinx.coroutines.flow.update

private class ProfileBlockedDialogDismissHandler(private val viewModel: ContactsPickerViewModel) :
  () -> Unit {
  override fun invoke() {
    // An atomic update, so a concurrent change is not overwritten.
    viewModel._userState.update { currentState ->
      if (currentState is PickerUserState.Success) {
        currentState.copy(profileBlockedDialogData = null)
      } else {
        currentState
      }
    }
  }
}
