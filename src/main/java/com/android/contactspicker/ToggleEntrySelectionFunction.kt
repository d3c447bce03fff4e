/*
 * Toggles one entry id within a contact's set in the selection handler's map. It uses the same
 * cycle of reading the map, checking the limit, building a copy and retrying compareAndSet as the
 * whole-contact toggle.
 */
package com.android.contactspicker

import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.data.model.SelectionSource
import com.android.contactspicker.data.model.totalElementCount
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import com.android.contactspicker.viewmodel.SnackbarEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference bound to a ContactsPickerViewModel that toggles one entry of a contact.
 */
class ToggleEntrySelectionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function3<Long, Long, SelectionSource, Any?> {
    override fun invoke(contactId: Long, entryId: Long, source: SelectionSource) {
        val viewModel = this.receiver as ContactsPickerViewModel
        val handler = checkNotNull(viewModel.selectionHandler)
        while (true) {
            val currentMap = handler._selectedContacts.value
            val currentIds = currentMap[contactId] ?: emptySet<Long>()

            val contains = entryId in currentIds

            val totalCount = currentMap.totalElementCount()
            // Only adding in multi-select mode is limited, and the check uses >= because one entry
            // is added. For example, with limit 5 and a total of 5, the snackbar shows and the map
            // stays as is.
            if (!contains) {
                if (handler.isMultiSelectEnabled) {
                    if (totalCount >= handler.maxSelectionLimit) {
                        handler.eventListener.invoke(SnackbarEvent.ShowSelectionLimitReached(handler.maxSelectionLimit))
                        // Keep the selection as it is, retrying only if it changed meanwhile
                        if (handler._selectedContacts.compareAndSet(currentMap, currentMap)) {
                            return
                        }
                        continue
                    }
                }
            }

            val newMap = MutableLongObjectMap<Set<Long>>().apply {
                putAll(currentMap)
                // A selected entry is removed; otherwise multi-select adds it, while single-select
                // replaces this contact's set with just this entry, leaving other contacts as
                // putAll copied them.
                val newIds: Set<Long> = if (contains) {
                    currentIds - entryId
                } else {
                    if (handler.isMultiSelectEnabled) {
                        currentIds + entryId
                    } else {
                        setOf(entryId)
                    }
                }
                // A contact whose set becomes empty is dropped from the map; a kept contact
                // records the given source only if it has none yet.
                if (newIds.isEmpty()) this.remove(contactId)
                else {
                    this.set(contactId, newIds)
                    handler.selectionSources.getOrPut(contactId) { source }
                }
            }
            // Retries from the fresh map when another update changed it first.
            if (handler._selectedContacts.compareAndSet(currentMap, newMap)) {
                return
            }
        }
    }
}
