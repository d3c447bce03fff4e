/*
 * Reports a click on one expanded entry by passing the contact's id and the entry's id to
 * onEntryClick. All three fields must be set before invoke; an unset lateinit property, a null
 * entry or a mismatched type throws at that point.
 */
package com.android.contactspicker.ui.pickerscreen

import com.android.contactspicker.data.model.Contact
import com.android.contactspicker.data.model.EmailContact
import com.android.contactspicker.data.model.EmailEntry
import com.android.contactspicker.data.model.PhoneContact
import com.android.contactspicker.data.model.PhoneEntry

/**
 * kind 0 expects a phone contact and entry; any other value expects email types.
 */
class ExpandedEntryClick(
  private val kind: Byte,
) : () -> Unit {
  lateinit var onEntryClick: ((ContactId, EntryId) -> Unit)
  lateinit var contact: Contact
  var entry: Any? = null
  override fun invoke() {
    when (kind) {
      0.toByte() -> onEntryClick.invoke(
        (contact as PhoneContact).id,
        (entry as PhoneEntry).id
      )
      else -> onEntryClick.invoke(
        (contact as EmailContact).id,
        (entry as EmailEntry).id
      )
    }
  }
}
