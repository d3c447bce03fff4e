package com.android.contactspicker.shared.data.repository

import com.android.contactspicker.shared.data.model.Contact
import com.android.contactspicker.shared.data.model.EmailContact
import com.android.contactspicker.shared.data.model.EmailEntry
import com.android.contactspicker.shared.data.model.PhoneContact
import com.android.contactspicker.shared.data.model.PhoneEntry

// Builds a contact with a single phone entry (kind 0) or a single e-mail entry from one row.
class SingleEntryContactBuilder(private val kind: Byte) : (Long, String?, String?, String, Int, Long, String) -> Contact {
    /**
     * Passed with the lookup key into the contact URI, so it must be set before invoke runs.
     */
    var userId: Int = 0
    lateinit var repository: ContactsQueryRepositoryImpl

    override fun invoke(
        contactId: Long, displayName: String?, lookupKey: String?, photoUri: String,
        type: Int, id: Long, value: String
    ): Contact {
        val contactUri = with(ContactsQueryRepositoryImpl) { lookupKey.uriStringWithUserId(userId) }
        // kind 0 builds a PhoneContact and any other kind an EmailContact, each with exactly one
        // entry whose third field is null.
        return when (kind.toInt()) {
            // The fifth argument is always false for a contact built here.
            0 -> PhoneContact(
                contactId, displayName.orEmpty(), type, contactUri, false, photoUri,
                listOf(PhoneEntry(id, value, null))
            )
            else -> EmailContact(
                contactId, displayName.orEmpty(), type, contactUri, false, photoUri,
                listOf(EmailEntry(id, value, null))
            )
        }
    }
}
