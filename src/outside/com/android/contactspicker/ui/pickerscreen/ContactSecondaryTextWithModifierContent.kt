/*
 * Renders ContactSecondaryText for a stored contact and set, like the default-modifier content
 * class, but passes a modifier supplied by the caller.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.android.contactspicker.data.model.Contact

class ContactSecondaryTextWithModifierContent(
    private val contact: Contact,
    private val set: Set<*>,
    private val modifier: Modifier
) : (GapComposer, Int) -> Unit {
    /**
     * The incoming flags are not used; the mask is computed from 1.
     */
    override fun invoke(composer: GapComposer, flags: Int) {
        ContactSecondaryText(
            contact,
            set,
            modifier,
            composer,
            updateChangedFlags(1)
        )
    }
}
