/*
 * Handles search-query changes for the view model held as receiver. It cancels any running search,
 * then resets blank queries to an empty result that keeps the current selection.
 */
package com.android.contactspicker

import com.android.contactspicker.viewmodel.ContactsPickerViewModel

import kotlinx.coroutines.flow.update

class OnSearchQueryChangedReference(
  arity: Int,
  val receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
) : (String) -> Unit {

  override fun invoke(query: String) {
    val viewModel = receiver as ContactsPickerViewModel
    viewModel.searchJob?.cancel(null)
    // Whitespace-only text such as "  " counts as blank.
    if (query.isBlank()) {
      viewModel._uiState.update {
        // checkNotNull throws IllegalStateException when no selection handler is set.
        SearchState.Success(
          "",
          emptyList(),
          checkNotNull(viewModel.selectionHandler).selectedContacts.value,
        )
      }
    } else {
      // Non-blank queries start the view model's search job.
      viewModel.onSearchQueryChanged(query)
    }
  }
}
