package com.android.contactspicker.ui.pickerscreen

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ContactItemLambda1(
  private val classId: Byte
) : Function1<Any?, Unit> {
  override operator fun invoke(p1: Any?) {
    when (classId) {
      1.toByte() -> {
        p1 as SemanticsPropertyReceiver
        // Hides the node from accessibility services
        p1[SemanticsProperties.HideFromAccessibility] = Unit
      }
      else -> {
        // Other variants only assert the receiver type and add no semantics; a wrong receiver type
        // throws ClassCastException.
        p1 as SemanticsPropertyReceiver
      }
    }
  }
}
