/*
 * Turns each change of the search text into either an immediate reset of the search state or a new
 * search coroutine on the view model's scope. It reads and writes the view model's stored search
 * job, its UI state flow and its selection handler.
 */
package com.android.contactspicker

import androidx.lifecycle.viewModelScope
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import com.android.contactspicker.viewmodel.searchWithDelay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SearchQueryHandler(
    private val receiver: ContactsPickerViewModel,
) : (String) -> Unit {
    /**
     * Handles a change in the search query from the UI.
     *
     * Cancels any running search. A blank query resets the search state to an empty result
     * that keeps the current selection; a non-blank query starts a new search.
     *
     * @param query The current text in the search view.
     */
    override fun invoke(query: String) {
        // The stored job is cancelled before anything else, so an earlier search is asked to stop
        // before its results can follow a newer query or a reset.
        receiver.searchJob?.cancel()
        if (query.isBlank()) {
            receiver._uiState.update {
                // checkNotNull throws IllegalStateException if the selection handler has not been
                // set yet.
                val selectedContacts = checkNotNull(receiver.selectionHandler).selectedContacts.value
                SearchState.Success("", emptyList(), selectedContacts)
            }
        } else {
            receiver.searchJob = receiver.viewModelScope.launch { receiver.searchWithDelay(query) }
        }
    }
}
