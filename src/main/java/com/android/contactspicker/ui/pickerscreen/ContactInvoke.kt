/*
 * Binds a contact to a click callback so it can be invoked without arguments.
 */
package com.android.contactspicker.ui.pickerscreen

import com.android.contactspicker.shared.data.model.Contact

class ContactInvoke(
    private val onClick: (Contact) -> Unit,
    private val contact: Contact
) : () -> Unit {
    override fun invoke() = onClick(contact)
}
