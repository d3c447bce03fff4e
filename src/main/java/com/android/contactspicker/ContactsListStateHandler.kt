/*
 * Swaps a search state back to the contacts-list state. A search state is replaced with a list
 * success state built from the grouper's available groups, the picker configuration and the view
 * model's banner and app-name values. Any other state is left as it is. Selections made during a
 * successful search carry over into the list.
 */
package com.android.contactspicker

import androidx.collection.MutableLongObjectMap
import androidx.collection.emptyLongObjectMap
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlinx.coroutines.flow.update

private class ContactsListStateHandler
constructor(
        private val receiver: ContactsPickerViewModel,
) : () -> Unit {
    override fun invoke() {
        // The configuration is read before the update lambda, so a missing config throws before
        // the state is touched.
        val pickerConfig = checkNotNull(receiver.pickerConfig)
        receiver._uiState.update { state ->
            if (state is SearchState) {
                // Only a successful search holds selections. Loading or error search states start
                // the list with an empty selection map.
                val selectedIds =
                    when (state) {
                        is SearchState.Success -> state.selectedContacts
                        else -> emptyLongObjectMap<Set<Long>>() as MutableLongObjectMap<Set<Long>>
                    }

                val availableGroups = checkNotNull(receiver.contactsGrouper).availableContactsGroups
                ContactsListState.Success(
                    availableContactsGroups = availableGroups,
                    selectedContacts = selectedIds,
                    isMultiSelectEnabled = pickerConfig.isMultiSelectEnabled,
                    showPrivacyBanner = receiver.showPrivacyBanner,
                    callingAppName = receiver.callingAppName,
                    requestedMimeTypes = pickerConfig.requestedMimeTypes,
                )
            } else {
                // Non-search states pass through unchanged, so calling this while the list or
                // preview is shown changes nothing.
                state
            }
        }
    }
}
