/*
 * One callback class serves three unrelated jobs. kind decides how both the captured value and
 * the argument are cast, so the caller must pair them correctly. A mismatch fails with
 * ClassCastException only when the callback is invoked.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.animation.core.AnimateAsState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import com.android.contactspicker.shared.data.model.Contact

/**
 * Shared single-argument callback.
 *
 * Mode 0 sets the contact's display name as content description, mode 1
 * applies an animated rotation to a graphics layer, and every other mode
 * stores the received Boolean in a state.
 */
class ContentDescriptionSemantics(private val value: Any, private val kind: Byte) : (Any) -> Unit {
    /**
     * The suppression covers the MutableState<Boolean> cast, which cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any) {
        when (kind.toInt()) {
            0 -> {
                val contact = value as Contact
                (p1 as SemanticsPropertyReceiver).contentDescription = contact.displayName
            }
            1 -> {
                val rotationState = value as AnimateAsState<*>
                val scope = p1 as ReusableGraphicsLayerScope
                // Reading through Number accepts any numeric animated value; an Int 90 or a Float
                // 90f both become 90f.
                val rotation = rotationState.value as Number
                scope.rotationZ = rotation.toFloat()
            }
            else -> {
                val editing = value as MutableState<Boolean>
                // For example, an argument of true sets the state to true.
                editing.value = p1 as Boolean
            }
        }
    }
}
