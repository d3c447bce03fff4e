/*
 * Finishes the pick on the bound view model. It requires pickerConfig and selectionHandler and
 * accepts only the list success, search success or preview states. It then launches
 * handleDoneSelection in viewModelScope with the results and metadata map that match that state.
 */
package com.android.contactspicker

import androidx.lifecycle.viewModelScope
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

class DoneClickedFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        val viewModel = this.receiver as ContactsPickerViewModel
        val pickerConfig = checkNotNull(viewModel.pickerConfig)

        val state = viewModel._uiState.value
        // Any other state makes error throw IllegalStateException before the coroutine is
        // launched; pickerConfig is checked even earlier.
        if (state !is ContactsListState.Success && state !is SearchState.Success && state !is ContactsPreviewState) {
            error("onDoneClicked called while not in a Success state.")
        }

        val handler = checkNotNull(viewModel.selectionHandler)
        viewModel.viewModelScope.launch {
            // The selected map is read when the coroutine runs, and the preview branch rereads
            // _uiState rather than using the captured state.
            when (state) {
                is ContactsListState.Success -> viewModel.handleDoneSelection(state.viewAllResults, viewModel.contactDataMap, handler._selectedContacts.value, pickerConfig)
                is SearchState.Success -> viewModel.handleDoneSelection(state.searchResults, viewModel.selectedMetadataMap, handler._selectedContacts.value, pickerConfig)
                is ContactsPreviewState -> viewModel.handleDoneSelection(viewModel._uiState.value.asSections.toList(), viewModel.contactDataMap, handler._selectedContacts.value, pickerConfig)
                else -> Unit
            }
        }
    }
}
