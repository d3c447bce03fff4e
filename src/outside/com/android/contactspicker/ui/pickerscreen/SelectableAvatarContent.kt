/*
 * Wraps the arguments for SelectableAvatar in a composable content object. Calling it with a
 * composer renders the avatar with the stored modifier, contact, selection state and click
 * handlers.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.android.contactspicker.data.model.Contact

/**
 * Content lambda for SelectableAvatar.
 */
class SelectableAvatarContent(
    /** The modifier. */
    private val modifier: Modifier,
    /** The contact. */
    private val contact: Contact,
    /** Whether it is selected. */
    private val selected: Boolean,
    /** Click listener. */
    private val onClick: () -> Unit,
    /** Long click listener. */
    private val onLongClick: () -> Unit
) : (GapComposer, Int) -> Unit {
    /**
     * The flags argument is not used; the changed mask is always updateChangedFlags(1), passed
     * after the composer.
     */
    override fun invoke(composer: GapComposer, flags: Int) {
        SelectableAvatar(
            modifier,
            contact,
            selected,
            onClick,
            onLongClick,
            composer,
            updateChangedFlags(1)
        )
    }
}
