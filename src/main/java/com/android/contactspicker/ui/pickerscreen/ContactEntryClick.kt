package com.android.contactspicker.ui.pickerscreen

import com.android.contactspicker.shared.data.model.Contact
import com.android.contactspicker.shared.data.model.EmailContact
import com.android.contactspicker.shared.data.model.EmailEntry
import com.android.contactspicker.shared.data.model.PhoneContact
import com.android.contactspicker.shared.data.model.PhoneEntry

/**
 * Click handler for one of [contact]'s email entries.
 *
 * @param onClick Callback receiving the parent contact ID and the clicked entry ID.
 */
fun emailEntryClick(
    onClick: (Long, Long) -> Unit,
    contact: Contact,
    entry: EmailEntry
): () -> Unit = {
    onClick((contact as EmailContact).id, entry.id)
}

/**
 * Click handler for one of [contact]'s phone entries.
 *
 * @param onClick Callback receiving the parent contact ID and the clicked entry ID.
 */
fun phoneEntryClick(
    onClick: (Long, Long) -> Unit,
    contact: Contact,
    entry: PhoneEntry
): () -> Unit = {
    onClick((contact as PhoneContact).id, entry.id)
}
