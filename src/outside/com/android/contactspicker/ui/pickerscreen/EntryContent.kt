/*
 * Restart block shared by email and phone entry rows. kind picks which composable is
 * re-invoked, with the captured entry, state, click handler and changed flags.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags

import com.android.contactspicker.shared.data.model.EmailEntry
import com.android.contactspicker.shared.data.model.PhoneEntry

/**
 * entry is cast according to the mode, so kind 0 must come with an EmailEntry and any other
 * value with a PhoneEntry.
 */
class EntryContent(private val entry: Any, private val selected: Boolean, private val enabled: Boolean, private val onClick: () -> Unit, private val flags: Short, private val kind: Byte) :
    (GapComposer, Int) -> Unit {
    override fun invoke(p1: GapComposer, p2: Int) {
        when (kind.toInt()) {
            // flags is ORed with 1 before updateChangedFlags, so the low bit is always set; for
            // example, 6 becomes 7.
            0 -> ExpandedEmailEntry(entry as EmailEntry, selected, enabled, onClick, p1, updateChangedFlags(flags.toInt() or 1))
            else -> ExpandedPhoneEntry(entry as PhoneEntry, selected, enabled, onClick, p1, updateChangedFlags(flags.toInt() or 1))
        }
    }
}
