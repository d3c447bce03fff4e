/*
 * Moves the UI from the contacts list or a successful search into the preview screen, which shows
 * only the selected contacts. It stores the state it leaves in the view model's cached state. It
 * then sets the preview-opened flag in the logger data and builds the preview from the view
 * model's initial contacts list.
 */
package com.android.contactspicker

import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.viewmodel.ContactsPickerViewModel

internal class PreviewClickHandler
constructor(
        private val receiver: ContactsPickerViewModel,
) : () -> Unit {
    /**
     * Handles the click event for previewing selected contacts.
     *
     * Transitions the UI state from a list view (ContactsListState or SearchState)
     * to a preview view (ContactsPreviewState). It filters the selected contacts
     * and marks the preview as opened in the logging data.
     */
    override fun invoke() {
        val pickerConfig = checkNotNull(receiver.pickerConfig)
        val currentState = receiver._uiState.value
        // Any other state, such as loading or an already open preview, throws
        // IllegalStateException. Callers must only offer preview from these two screens.
        check(
            currentState is ContactsListState.Success || currentState is SearchState.Success,
        ) {
            "onPreviewClicked called from unexpected state: $currentState"
        }

        // Set the cachedStateBeforeNavigation to current state before moving to
        // ContactsPreviewState.
        receiver.cachedStateBeforeNavigation = currentState

        val selectedIds: MutableLongObjectMap<Set<Long>>
        val isMultiSelectEnabled: Boolean
        when (currentState) {
            is ContactsListState.Success -> {
                selectedIds = currentState.selectedContacts
                isMultiSelectEnabled = currentState.isMultiSelectEnabled
            }

            is SearchState.Success -> {
                selectedIds = currentState.selectedContacts
                // Search states carry no multi-select flag, so the picker configuration supplies
                // it.
                isMultiSelectEnabled = pickerConfig.isMultiSelectEnabled
            }
            else -> return
        }

        // With no logging data the flag is skipped and navigation still goes ahead.
        receiver.contactsPickerLogger.loggingData?.previewOpened = true
        // Filtering keeps the order of initialContacts.
        val selectedContacts = receiver.initialContacts.filter { it.id in selectedIds }
        // Example: initial contacts A, B, C with C and A selected give filteredPhones A then C. A
        // selected id with no match in initialContacts does not appear.
        receiver._uiState.value =
            ContactsPreviewState(selectedContacts, selectedIds, isMultiSelectEnabled)
    }
}
