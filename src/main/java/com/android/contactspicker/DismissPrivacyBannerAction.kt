/*
 * Hides the privacy banner as a no-argument callable bound to a ContactsPickerViewModel. It clears
 * the view model's banner flag, records the dismissal when logging data exists, and copies the
 * flag into the UI state.
 */
package com.android.contactspicker

import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

class DismissPrivacyBannerAction(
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
        viewModel.showPrivacyBanner = false
        viewModel.contactsPickerLogger.loggingData?.privacyBannerDismissed = true
        // Only a contacts list success state carries the banner flag, so every other state is left
        // unchanged.
        viewModel._uiState.update { currentState ->
            if (currentState is ContactsListState.Success) {
                currentState.copy(showPrivacyBanner = viewModel.showPrivacyBanner)
            } else {
                currentState
            }
        }
        return Unit
    }
}
