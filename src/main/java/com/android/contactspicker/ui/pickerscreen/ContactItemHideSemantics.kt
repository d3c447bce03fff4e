/*
 * Semantics block for a contact row: kind 1 hides the node from accessibility services, and any
 * other kind leaves the semantics unchanged.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ContactItemHideSemantics(
  private val kind: Byte
) : Function1<Any?, Unit> {
  override operator fun invoke(receiver: Any?) {
    when (kind) {
      1.toByte() -> {
        receiver as SemanticsPropertyReceiver
        // Hides the node from accessibility services
        receiver[SemanticsProperties.HideFromAccessibility] = Unit
      }
      else -> {
        // The cast still runs here, so a receiver of another type throws.
        receiver as SemanticsPropertyReceiver
      }
    }
  }
}
