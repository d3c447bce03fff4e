/*
 * Returns the view model from the privacy details screen to the UI state saved before it. It is
 * invoked as a no-argument function bound to a ContactsPickerViewModel receiver.
 */
package com.android.contactspicker

import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class BackFromPrivacyDetailsFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke() {
        val viewModel = this.receiver as ContactsPickerViewModel
        val currentState = viewModel._uiState.value
        val savedState = viewModel.cachedStateBeforeNavigation
        // Both conditions must hold; otherwise error throws IllegalStateException and the state is
        // left as is.
        if (currentState is PrivacyDetailsState && savedState != null) {
            viewModel._uiState.value = savedState
            viewModel.cachedStateBeforeNavigation = null
        } else {
            error("onBackFromPrivacyDetails called from unexpected state: $currentState, or no previous state found")
        }
    }
}
