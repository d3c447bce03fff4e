/*
 * Resets the selection to an empty map and forgets the recorded source of every selection. It
 * throws IllegalStateException if no selection handler has been set yet.
 */
package com.android.contactspicker

import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.viewmodel.ContactsPickerViewModel

private class ClearSelectionAction(private val receiver: ContactsPickerViewModel) : () -> Unit {
    override fun invoke() {
        val currentSelectionHandler = checkNotNull(receiver.selectionHandler)
        currentSelectionHandler._selectedContacts.value = MutableLongObjectMap<Set<Long>>()
        currentSelectionHandler.selectionSources.clear()
    }
}
