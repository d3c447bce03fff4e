/*
 * Holds a contact and a set so that, when invoked with a composer, it renders ContactSecondaryText
 * with the plain Modifier companion.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.android.contactspicker.data.model.Contact

/**
 * Content lambda for ContactSecondaryText with the default modifier.
 */
class ContactSecondaryTextContent(
    /** The contact. */
    private val contact: Contact,
    private val set: Set<*>
) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, flags: Int) {
        // The changed mask comes from updateChangedFlags(1) rather than from the incoming flags,
        // which go unused.
        val c = updateChangedFlags(1)
        ContactSecondaryText(
            contact,
            set,
            Modifier,
            composer,
            c
        )
    }
}
