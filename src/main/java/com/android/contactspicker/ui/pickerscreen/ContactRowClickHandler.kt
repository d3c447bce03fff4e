/*
 * Decides what a click on a contact row does, checking selectable before multiSelect.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.MutableState

import com.android.contactspicker.shared.data.model.Contact

class ContactRowClickHandler(private val selectable: Boolean, private val selectedId: Long?, private val multiSelect: Boolean, private val onToggle: (Contact) -> Unit, private val contact: Contact, private val onSelect: (Long, Long) -> Unit, private val checkedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (selectable) {
            // With a null selectedId the click does nothing, and the return still skips both
            // toggle paths.
            selectedId?.let { onSelect(contact.id, it) }
            return
        }
        if (multiSelect) {
            // In multi-select mode the click only flips the local state and never calls onToggle.
            checkedState.value = !checkedState.value
        } else {
            onToggle(contact)
        }
    }
}
