/*
 * Binds one contact to a click handler so it fits where a no-argument callback is expected.
 */
package com.android.contactspicker.ui.pickerscreen

import com.android.contactspicker.shared.data.model.Contact

class ContactSelectionCallback(private val onClick: (Contact) -> Unit, private val contact: Contact) : () -> Unit {
    override fun invoke() {
        onClick(contact)
    }
}
