/*
 * Dispatches on kind to one of three updates, each applied to the invoke argument using ref: a
 * content description, a layer rotation or a boolean state. The types of ref and of the argument
 * must match the kind, or the casts throw ClassCastException.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.animation.core.AnimateAsState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import com.android.contactspicker.data.model.Contact

/** Content description, rotation and boolean state updates. */
class ContactItemUpdate(
    private val kind: Byte,
    private val ref: Any
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (kind.toInt()) {
            0 -> {
                val c = ref as Contact
                (it as SemanticsPropertyReceiver).contentDescription = c.displayName
            }
            1 -> {
                val state = ref as AnimateAsState<*>
                val scope = it as ReusableGraphicsLayerScope
                // The animated value may be any Number; for example, an Int of 90 becomes 90f
                // degrees of rotation.
                scope.rotationZ = (state.value as Number).toFloat()
            }
            else -> {
                val mutableState = ref as MutableState<Boolean>
                val cur = it as Boolean
                mutableState.value = cur
            }
        }
    }
}
