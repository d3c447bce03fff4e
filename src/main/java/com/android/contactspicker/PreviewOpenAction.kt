/*
 * Switches the UI to a preview of the selected contacts, starting from either the contacts list or
 * a successful search. The state it leaves is cached on the view model first, so a later return
 * can restore it. Multi-select comes from the list state itself, or from the picker config when
 * coming from search.
 */
package com.android.contactspicker

import com.android.contactspicker.viewmodel.ContactsPickerViewModel

private class PreviewOpenAction(private val receiver: ContactsPickerViewModel) : () -> Unit {
    override fun invoke() {
        val pickerConfig = checkNotNull(receiver.pickerConfig)
        val currentUiState = receiver._uiState.value
        check(currentUiState is ContactsListState.Success || currentUiState is SearchState.Success) {
            "onPreviewClicked called from unexpected state: $currentUiState"
        }

        receiver.cachedStateBeforeNavigation = currentUiState

        val (selectedMap, isMultiSelect) =
            when (currentUiState) {
                is ContactsListState.Success ->
                    Pair(currentUiState.selectedContacts, currentUiState.isMultiSelectEnabled)
                is SearchState.Success ->
                    Pair(
                        currentUiState.selectedContacts,
                        pickerConfig.isMultiSelectEnabled,
                    )
                else -> return
            }

        receiver.contactsPickerLogger.loggingData?.previewOpened = true

        // Preview contacts are the initial contacts whose ids are keys in the selection map, kept
        // in initialContacts order rather than selection order.
        val selectedContactsList =
            receiver.initialContacts.filter { contact -> selectedMap.containsKey(contact.id) }
        receiver._uiState.value =
            ContactsPreviewState(selectedContactsList, selectedMap, isMultiSelect)
    }
}
