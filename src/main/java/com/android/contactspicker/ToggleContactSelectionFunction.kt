/*
 * Adds or removes a whole contact's entries in the selection handler's map, which maps a contact
 * id to its selected entry ids. Each attempt reads the current map, decides which ids the toggle
 * touches, checks the selection limit in multi-select mode, and builds a copy with this contact's
 * set replaced or removed. It publishes the copy with compareAndSet and loops until the map was
 * not changed in between, while selectionSources keeps the source recorded for each kept contact.
 */
package com.android.contactspicker

import android.util.Log
import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.shared.data.model.Contact
import com.android.contactspicker.shared.data.model.DisplayNameContact
import com.android.contactspicker.shared.data.model.EmailContact
import com.android.contactspicker.shared.data.model.PhoneContact
import com.android.contactspicker.data.model.SelectionSource
import com.android.contactspicker.data.model.totalElementCount
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import com.android.contactspicker.viewmodel.SnackbarEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference bound to a ContactsPickerViewModel that toggles a whole contact's selection;
 * requires its selectionHandler to be set.
 */
class ToggleContactSelectionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Contact, SelectionSource, Any?> {
    override fun invoke(contact: Contact, source: SelectionSource) {
        val viewModel = this.receiver as ContactsPickerViewModel
        val handler = checkNotNull(viewModel.selectionHandler)
        val isMulti = handler.isMultiSelectEnabled
        while (true) {
            val currentMap = handler._selectedContacts.value
            val currentIds = currentMap[contact.id] ?: emptySet<Long>()
            // Fully selected means the toggle removes; otherwise it adds, as judged by
            // contact.isFullySelected on the ids already chosen.
            val isFullySelected = contact.isFullySelected(currentIds)

            // In single-select mode only the first email or phone is affected; an empty list makes
            // first() throw NoSuchElementException.
            val idsToAffect: Set<Long> = when (contact) {
                is DisplayNameContact -> {
                    setOf(contact.id)
                }
                is EmailContact -> {
                    if (isMulti) contact.emails.map { it.id }.toSet()
                    else {
                        if (contact.emails.size > 1) {
                            Log.w("ContactsSelectionHandle", "toggleContactSelection called on multi-email contact in single-select mode. Selecting first email.")
                        }
                        setOf(contact.emails.first().id)
                    }
                }
                is PhoneContact -> {
                    if (isMulti) contact.phones.map { it.id }.toSet()
                    else {
                        if (contact.phones.size > 1) {
                            Log.w("ContactsSelectionHandle", "toggleContactSelection called on multi-phone contact in single-select mode. Selecting first phone.")
                        }
                        setOf(contact.phones.first().id)
                    }
                }
            }

            val totalCount = currentMap.totalElementCount()

            // The limit applies only when adding in multi-select mode, and only ids not yet
            // selected count toward it. For example, with limit 5, a total of 4 and a three-email
            // contact already holding one, 2 more would make 6, so the snackbar shows and nothing
            // changes.
            if (!isFullySelected && isMulti) {
                val itemsToAdd = (idsToAffect subtract currentIds).size
                if (totalCount + itemsToAdd > handler.maxSelectionLimit) {
                    handler.eventListener.invoke(SnackbarEvent.ShowSelectionLimitReached(handler.maxSelectionLimit))
                    // Keep the selection as it is, retrying only if it changed meanwhile
                    if (handler._selectedContacts.compareAndSet(currentMap, currentMap)) {
                        return
                    }
                    continue
                }
            }

            // putAll keeps every other contact's entries, so only this contact's set changes, even
            // in single-select mode.
            val newMap = MutableLongObjectMap<Set<Long>>().apply {
                putAll(currentMap)
                val newIds: Set<Long> = if (isMulti) {
                    // Multi-select removes only the affected ids or adds them to those already
                    // chosen; single-select clears the contact or replaces its set with the
                    // affected ids.
                    if (isFullySelected) (currentIds subtract idsToAffect) else (currentIds + idsToAffect)
                } else {
                    if (isFullySelected) emptySet<Long>() else idsToAffect
                }
                // A removed contact's source goes with it; a kept contact keeps the first source
                // recorded for it, and later toggles do not overwrite it.
                if (newIds.isEmpty()) {
                    this.remove(contact.id)
                    handler.selectionSources.remove(contact.id)
                } else {
                    this.set(contact.id, newIds)
                    handler.selectionSources.getOrPut(contact.id) { source }
                }
            }

            // A failed compareAndSet means another update landed first, so the loop recomputes
            // from the new map.
            if (handler._selectedContacts.compareAndSet(currentMap, newMap)) {
                return
            }
        }
    }
}
