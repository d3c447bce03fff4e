package com.android.contactspicker

import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.shared.data.model.Contact

/**
 * A sealed interface representing the state of the UI during a search operation. This interface
 * defines the possible states the UI can be in while a user is interacting with the search UI.
 */
sealed interface SearchState : ContactsPickerUiState
{
    /** The search has completed successfully and results are available. */
    data class Success(
        /** The original query that produced these results. */
        val query: String,
        /** The list of contacts that match the query. */
        val searchResults: List<Contact>,
        /** Contacts that have been previously selected. */
        val selectedContacts: MutableLongObjectMap<Set<Long>>,
    ) : SearchState

    /** An error occurred while fetching search results. */
    data class Error(val message: String) : SearchState
}
