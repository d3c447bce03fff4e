/*
 * Works as a semantics block whose effect is chosen by kind when it is invoked on a receiver.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics block; kind 1 hides the subtree from accessibility services, other kinds set nothing. */
class HideFromAccessibilitySemantics(
    private val kind: Byte
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The Byte kind is widened to Int for the match, and any value other than 1 falls through
        // with no effect.
        when (kind.toInt()) {
            1 -> receiver.set(SemanticsProperties.HideFromAccessibility, Unit)
        }
    }
}
