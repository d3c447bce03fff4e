/*
 * Toggles a whole contact in the selection map, which maps each contact id to a set of selected
 * ids. The candidate ids depend on the contact type and the mode. A display-name contact uses its
 * own id, while email and phone contacts use all of their item ids in multi-select or only the
 * first one in single-select. A fully selected contact has its candidates removed. Otherwise the
 * candidates are added and the source is recorded, after a limit check in multi-select mode.
 */
package com.android.contactspicker

import android.util.Log
import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.data.model.SelectionSource
import com.android.contactspicker.data.model.totalElementCount
import com.android.contactspicker.shared.data.model.Contact
import com.android.contactspicker.shared.data.model.DisplayNameContact
import com.android.contactspicker.shared.data.model.EmailContact
import com.android.contactspicker.shared.data.model.PhoneContact
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import com.android.contactspicker.viewmodel.SnackbarEvent
import kotlinx.coroutines.flow.update

internal class ToggleContactSelectionAction(private val receiver: ContactsPickerViewModel) :
    (Contact, SelectionSource) -> Unit {
    override fun invoke(contactData: Contact, source: SelectionSource) {
        val currentSelectionHandler = checkNotNull(receiver.selectionHandler)
        val isMultiSelect = currentSelectionHandler.isMultiSelectEnabled

        currentSelectionHandler._selectedContacts.update {
            val currentIds = it[contactData.id] ?: emptySet()
            // This result picks the branch below: true removes the candidates, false adds them.
            val isFullySelected = contactData.isFullySelected(currentIds)
            val candidateIds =
                when (contactData) {
                    is DisplayNameContact -> setOf(contactData.id)
                    is EmailContact ->
                        if (isMultiSelect) {
                            contactData.emails.map { email -> email.id }.toSet()
                        } else {
                            if (contactData.emails.size > 1) {
                                Log.w(
                                    "ContactsSelectionHandle",
                                    "toggleContactSelection called on multi-email contact in single-select mode. " +
                                        "Selecting first email.",
                                )
                            }
                            // This needs at least one email, because first() throws
                            // NoSuchElementException on an empty list.
                            setOf(contactData.emails.first().id)
                        }
                    is PhoneContact ->
                        if (isMultiSelect) {
                            contactData.phones.map { phone -> phone.id }.toSet()
                        } else {
                            if (contactData.phones.size > 1) {
                                Log.w(
                                    "ContactsSelectionHandle",
                                    "toggleContactSelection called on multi-phone contact in single-select mode. " +
                                        "Selecting first phone.",
                                )
                            }
                            // This needs at least one phone, because first() throws
                            // NoSuchElementException on an empty list.
                            setOf(contactData.phones.first().id)
                        }
                }
            val currentSelectedCount = it.totalElementCount()
            if (!isFullySelected && isMultiSelect) {
                // Only ids not already selected count toward the limit. With a limit of 10 and 8
                // selected, a contact with 3 phones, 1 of them selected, adds 2 and passes. With
                // none of them selected, 8 + 3 = 11 would be refused.
                val idsToAddCount = (candidateIds - currentIds).size
                if (currentSelectedCount + idsToAddCount >
                    currentSelectionHandler.maxSelectionLimit
                ) {
                    currentSelectionHandler.eventListener(
                        SnackbarEvent.ShowSelectionLimitReached(
                            currentSelectionHandler.maxSelectionLimit
                        )
                    )
                    // Limit reached: keep the current selection unchanged.
                    return@update it
                }
            }
            // The previous map is copied into a new one instead of being modified.
            MutableLongObjectMap<Set<Long>>().apply {
                putAll(it)
                if (isFullySelected) {
                    // The set difference keeps ids outside the candidates, so current {1, 2} minus
                    // candidates {1} leaves {2} stored for the contact.
                    val remainingIds = currentIds - candidateIds
                    if (remainingIds.isEmpty()) {
                        remove(contactData.id)
                        // The source is removed only when the contact leaves the map, which keeps
                        // selectionSources keyed like the map.
                        currentSelectionHandler.selectionSources.remove(contactData.id)
                    } else {
                        this[contactData.id] = remainingIds
                    }
                } else {
                    currentSelectionHandler.selectionSources[contactData.id] = source
                    // The union keeps any ids already selected for this contact.
                    this[contactData.id] = currentIds + candidateIds
                }
            }
        }
    }
}
