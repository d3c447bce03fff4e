/*
 * Returns from the privacy details screen to the screen that was showing before it. It is a
 * no-argument callable whose receiver is a ContactsPickerViewModel. The cached earlier state is
 * written back as the UI state, and the cache is then cleared.
 */
package com.android.contactspicker

import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class BackFromPrivacyDetailsAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        val viewModel = receiver as ContactsPickerViewModel
        val currentState = viewModel._uiState.value
        val previousState = viewModel.cachedStateBeforeNavigation

        // Any other current state, or no cached earlier state, throws IllegalStateException.
        if (currentState is PrivacyDetailsState && previousState != null) {
            viewModel._uiState.value = previousState
            viewModel.cachedStateBeforeNavigation = null
        } else {
            error(
                "onBackFromPrivacyDetails called from unexpected state: " +
                    currentState +
                    ", or no previous state found"
            )
        }
        return Unit
    }
}
