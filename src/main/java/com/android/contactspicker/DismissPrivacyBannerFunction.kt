/*
 * Hides the privacy banner on the bound view model, records the dismissal when logging data is
 * present, and pushes the new flag into the list UI state.
 */
package com.android.contactspicker

import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class DismissPrivacyBannerFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke() {
        val viewModel = this.receiver as ContactsPickerViewModel
        viewModel.showPrivacyBanner = false
        viewModel.contactsPickerLogger.loggingData?.privacyBannerDismissed = true
        // Retries until compareAndSet succeeds; states other than ContactsListState.Success are
        // written back unchanged, and the copy reads the flag already set to false above.
        while (true) {
            val previousState = viewModel._uiState.value
            var currentState = previousState
            if (currentState is ContactsListState.Success) {
                currentState = currentState.copy(showPrivacyBanner = viewModel.showPrivacyBanner)
            }
            if (viewModel._uiState.compareAndSet(previousState, currentState)) {
                return
            }
        }
    }
}
