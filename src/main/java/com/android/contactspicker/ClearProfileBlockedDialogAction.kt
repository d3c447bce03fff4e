/*
 * Clears the profile-blocked dialog data held in a Success user state; any other user state is
 * returned unchanged.
 */
package com.android.contactspicker

import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlinx.coroutines.flow.update

internal class ClearProfileBlockedDialogAction(private val receiver: ContactsPickerViewModel) :
    () -> Unit {
    override fun invoke() {
        // update applies the change against the latest state value.
        receiver._userState.update {
            when (it) {
                is PickerUserState.Success -> it.copy(profileBlockedDialogData = null)
                else -> it
            }
        }
    }
}
