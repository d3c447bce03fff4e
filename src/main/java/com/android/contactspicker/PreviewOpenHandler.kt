/*
 * Switches the UI to the preview state, built from whichever success state is showing, after
 * saving that state in the view model.
 */
package com.android.contactspicker

import com.android.contactspicker.viewmodel.ContactsPickerViewModel

/**
 * Handles a click on the preview button. Updates the UI state to display the preview of the
 * selected contacts.
 */
private class PreviewOpenHandler(private val viewModel: ContactsPickerViewModel) : () -> Unit {
  override fun invoke() {
    val preState = viewModel._uiState.value
    val config = checkNotNull(viewModel.pickerConfig)
    val nextState =
      when {
        preState is ContactsListState.Success -> {
          // The list state carries its own multi-select flag, while the search state takes it from
          // the config.
          preState.selectedContacts to preState.isMultiSelectEnabled
        }
        preState is SearchState.Success -> {
          preState.selectedContacts to config.isMultiSelectEnabled
        }
        else -> {
          error("onPreviewClicked called from unexpected state: $preState")
        }
      }
    // Saved before the UI state is overwritten below.
    viewModel.cachedStateBeforeNavigation = preState
    val currentSelection = nextState.first
    val isMultiSelectEnabled = nextState.second
    viewModel.contactsPickerLogger.loggingData?.previewOpened = true
    // Keeps only the initial contacts whose id is selected, in initial order; for example, initial
    // ids [7, 3, 9] with 9 and 7 selected give [7, 9].
    val orderedSelection =
      viewModel.initialContacts.filter { currentSelection.containsKey(it.id) } // Retains order
    viewModel._uiState.value =
      ContactsPreviewState(orderedSelection, currentSelection, isMultiSelectEnabled)
  }
}
