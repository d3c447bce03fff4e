package com.android.contactspicker.viewmodel

import android.content.ContentUris
import android.provider.ContactsContract
import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.data.model.SelectionSource
import com.android.contactspicker.shared.data.model.Contact
import com.android.contactspicker.shared.data.model.DisplayNameContact
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds one picker session's selection: each selected contact id maps to the ids chosen under it
 * (the contact itself, or its phone and email entries).
 */
class ContactsSelectionHandler(
    val isMultiSelectEnabled: Boolean,
    val maxSelectionLimit: Int,
    val eventListener: (SnackbarEvent) -> Unit,
) {
    val _selectedContacts = MutableStateFlow(MutableLongObjectMap<Set<Long>>())
    val selectedContacts: StateFlow<MutableLongObjectMap<Set<Long>>> = _selectedContacts.asStateFlow()

    /** Where each selected contact was picked from. */
    val selectionSources = mutableMapOf<Long, SelectionSource>()

    fun wasSelectedFrom(source: SelectionSource): Boolean = source in selectionSources.values

    /** The lookup URI of each selected contact, or the data URI of each selected entry. */
    fun resolveSelectedUris(initialContacts: List<Contact>): List<String> {
        val selection = _selectedContacts.value
        return initialContacts.flatMap { contact ->
            val ids = selection[contact.id] ?: emptySet()
            if (contact is DisplayNameContact) {
                ids.map { ContactsContract.Contacts.getLookupUri(it, contact.lookupKey).toString() }
            } else {
                ids.map { ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, it).toString() }
            }
        }
    }
}

/** Assisted factory that makes the selection handler once the request config is known. */
class ContactsSelectionHandler_Factory_Impl {
    fun create(
        isMultiSelectEnabled: Boolean,
        maxSelectionLimit: Int,
        eventListener: (SnackbarEvent) -> Unit,
    ) = ContactsSelectionHandler(isMultiSelectEnabled, maxSelectionLimit, eventListener)
}
