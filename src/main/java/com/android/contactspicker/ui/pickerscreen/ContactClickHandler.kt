/*
 * Routes one click on a contact item to a long-press callback, a local toggle or a selection
 * callback, checked in that order.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.MutableState

import com.android.contactspicker.shared.data.model.Contact

/**
 * Forwarding handler for contact items.
 */
class ContactClickHandler(
    private val longPress: Boolean,
    private val number: Long?,
    private val toggle: Boolean,
    private val onToggle: (Contact) -> Unit,
    private val contact: Contact,
    private val onLongPressId: (Long, Long) -> Unit,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (longPress) {
            // A long press with no number does nothing and never falls through to toggling.
            if (number == null) return
            onLongPressId(contact.id, number)
        } else if (toggle) {
            // For example, a state of false becomes true, and a second call restores false.
            state.value = !state.value
        } else {
            onToggle(contact)
        }
    }
}
