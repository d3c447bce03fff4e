/*
 * Rebuilds the contact list success state from the view model's grouper, config and flags, but
 * only while the UI shows a search state, carrying over any selection made there.
 */
package com.android.contactspicker

import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlinx.coroutines.flow.update

internal class ContactsListStateRefresher(private val viewModel: ContactsPickerViewModel) : () -> Unit {
  override fun invoke() {
    // Throws if no picker config has been set, so this must run after configuration.
    val config = checkNotNull(viewModel.pickerConfig)
    viewModel._uiState.update { currentState ->
      if (currentState !is SearchState) {
        currentState
      } else {
        val selectedContacts =
          if (currentState is SearchState.Success) {
            // Preserve current selection state from search screen.
            currentState.selectedContacts
          } else {
            // A search state that is not Success starts the list with an empty selection.
            MutableLongObjectMap<Set<Long>>()
          }
        ContactsListState.Success(
          availableContactsGroups = checkNotNull(viewModel.contactsGrouper).availableContactsGroups,
          selectedContacts = selectedContacts,
          isMultiSelectEnabled = config.isMultiSelectEnabled,
          showPrivacyBanner = viewModel.showPrivacyBanner,
          callingAppName = viewModel.callingAppName,
          requestedMimeTypes = config.requestedMimeTypes,
        )
      }
    }
  }
}
