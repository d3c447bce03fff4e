/*
 * Handles a search query change by cancelling any pending search, then either resetting at once to
 * an empty search or starting a delayed search in the view model's scope.
 */
package com.android.contactspicker

import androidx.lifecycle.viewModelScope
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import com.android.contactspicker.viewmodel.searchWithDelay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private class SearchQueryChangedHandler(private val viewModel: ContactsPickerViewModel) :
  (String) -> Unit {
  override fun invoke(query: String) {
    viewModel.searchJob?.cancel()
    // Blank queries such as "  " skip the search and keep the current selection.
    if (query.isBlank()) {
      viewModel._uiState.update {
        SearchState.Success(
          query = "",
          searchResults = emptyList(),
          selectedContacts = checkNotNull(viewModel.selectionHandler).selectedContacts.value,
        )
      }
      return
    }
    viewModel.searchJob =
      viewModel.viewModelScope.launch { viewModel.searchWithDelay(query) }
  }
}
