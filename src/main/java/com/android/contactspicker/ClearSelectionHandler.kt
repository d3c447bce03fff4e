/*
 * Clears the selection handler's selected contacts and its recorded selection sources together, so
 * later selections start with no earlier history.
 */
package com.android.contactspicker

import androidx.collection.MutableLongObjectMap
import androidx.collection.emptyLongObjectMap
import com.android.contactspicker.viewmodel.ContactsPickerViewModel

internal class ClearSelectionHandler
constructor(
    private val receiver: ContactsPickerViewModel,
) : () -> Unit {
    /**
     * Clears all selected contacts, resetting the selection state.
     */
    override fun invoke() {
        // Throws IllegalStateException if the selection handler has not been set.
        val selectionHandler = checkNotNull(receiver.selectionHandler)
        // The flow value is replaced with a new empty map rather than emptied in place.
        selectionHandler._selectedContacts.value =
            emptyLongObjectMap<Set<Long>>() as MutableLongObjectMap<Set<Long>>
        // To clear the history of selections made in the session.
        selectionHandler.selectionSources.clear()
    }
}
