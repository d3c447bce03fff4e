/*
 * Finishes the picker session when Done is pressed, as a no-argument callable bound to a
 * ContactsPickerViewModel. It requires the picker config, a suitable UI state and the selection
 * handler, in that order. It then launches finishPickerSession in the view model scope and returns
 * without waiting for it.
 */
package com.android.contactspicker

import androidx.lifecycle.viewModelScope
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import com.android.contactspicker.viewmodel.finishPickerSession
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class DoneClickedAction(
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
        val config = viewModel.pickerConfig ?: error("Required value was null.")

        val currentState = viewModel._uiState.value
        // Done is accepted only from contacts list success, search success or contacts preview,
        // and any other state throws IllegalStateException.
        if (currentState !is ContactsListState.Success &&
                currentState !is SearchState.Success &&
                currentState !is ContactsPreviewState
        ) {
            error("onDoneClicked called while not in a Success state.")
        }

        val handler = viewModel.selectionHandler ?: error("Required value was null.")
        viewModel.viewModelScope.launch { viewModel.finishPickerSession(handler, config) }
        return Unit
    }
}
