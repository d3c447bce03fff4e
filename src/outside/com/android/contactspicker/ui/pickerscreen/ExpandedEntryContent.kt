/*
 * Renders either an expanded phone entry or an expanded email entry, chosen by kind. It passes the
 * stored expanded and editable flags and the click handler to the composable.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags

import com.android.contactspicker.data.model.EmailEntry
import com.android.contactspicker.data.model.PhoneEntry

/**
 * Content lambda for expanded contact entries.
 */
class ExpandedEntryContent(
    private val kind: Byte,
    private val entry: Any,
    private val expanded: Boolean,
    private val editable: Boolean,
    private val onClick: () -> Unit
) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, flags: Int) {
        // Kind 0 casts entry to PhoneEntry and any other kind casts it to EmailEntry; an entry of
        // the wrong type throws ClassCastException.
        when (kind.toInt()) {
            0 -> ExpandedPhoneEntry(entry as PhoneEntry, expanded, editable, onClick, composer, updateChangedFlags(1))
            else -> ExpandedEmailEntry(entry as EmailEntry, expanded, editable, onClick, composer, updateChangedFlags(1))
        }
    }
}
