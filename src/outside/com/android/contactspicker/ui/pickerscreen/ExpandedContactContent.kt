/*
 * Holds the arguments of one ExpandedContact call so that the composition runtime can re-run it
 * unchanged when that scope restarts.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags

import com.android.contactspicker.shared.data.model.Contact

/**
 * Restart block that recomposes [ExpandedContact] with the captured arguments.
 */
class ExpandedContactContent(private val contact: Contact, private val selectedIds: Set<Long>, private val expanded: Boolean, private val content: (GapComposer, Int) -> Unit) :
    (GapComposer, Int) -> Unit {
    override fun invoke(p1: GapComposer, p2: Int) {
        // p2 is ignored; the callee always gets updateChangedFlags(1), whatever the caller passed.
        ExpandedContact(contact, selectedIds, expanded, content, p1, updateChangedFlags(1))
    }
}
