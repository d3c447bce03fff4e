/*
 * One callback with three behaviours chosen by kind: 0 sets the content description from the
 * contact's display name, 1 copies an animated value into a graphics layer's Z rotation, and any
 * other kind writes a Boolean into a state.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.animation.core.AnimateAsState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.android.contactspicker.shared.data.model.Contact

internal class ContactItemPropertySetter(
  private val kind: Byte,
  private val target: Any?,
) : Function1<Any?, Unit> {
  // The captured value's type depends on the variant
  override operator fun invoke(p1: Any?) {
    when (kind) {
      0.toByte() -> {
        val contact = target as Contact
        p1 as SemanticsPropertyReceiver
        p1.contentDescription = contact.displayName
      }
      1.toByte() -> {
        val rotation = target as AnimateAsState
        p1 as ReusableGraphicsLayerScope
        // The value is read through Number, so an Int or a Float animation both work; for example,
        // 45 becomes 45.0f.
        p1.rotationZ = (rotation.value as Number).toFloat()
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val state = target as MutableState<Boolean>
        state.value = p1 as Boolean
      }
    }
  }
}
