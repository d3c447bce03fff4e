/*
 * Moves the UI from a search state back to the contacts list, building ContactsListState.Success
 * from the grouper's available groups and the picker config. A successful search keeps its
 * selection, and any other search state starts the list with an empty selection. Non-search states
 * are left as they are. pickerConfig must be set on every call, and contactsGrouper whenever the
 * state is a search state, or checkNotNull throws.
 */
package com.android.contactspicker

import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlinx.coroutines.flow.update

private class ContactsListStateUpdater(private val receiver: ContactsPickerViewModel) :
    () -> Unit {
    override fun invoke() {
        val config = checkNotNull(receiver.pickerConfig)

        receiver._uiState.update {
            when (it) {
                is SearchState -> {
                    val selectionMap =
                        if (it is SearchState.Success) {
                            it.selectedContacts
                        } else {
                            MutableLongObjectMap<Set<Long>>()
                        }
                    val grouper = checkNotNull(receiver.contactsGrouper)
                    ContactsListState.Success(
                        availableContactsGroups = grouper.availableContactsGroups,
                        selectedContacts = selectionMap,
                        isMultiSelectEnabled = config.isMultiSelectEnabled,
                        showPrivacyBanner = receiver.showPrivacyBanner,
                        callingAppName = receiver.callingAppName,
                        requestedMimeTypes = config.requestedMimeTypes,
                    )
                }
                else -> it
            }
        }
    }
}
