/*
 * Compose runs this object as a semantics block, and kind picks the branch.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Mode 1 hides the node from accessibility services; every other mode leaves
 * the semantics unchanged.
 */
class AccessibilityHideSemantics(private val kind: Byte) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind.toInt()) {
            1 -> {
                // The property is Unit-typed, so setting it is what hides the node; no branch here
                // ever clears it.
                receiver.set(SemanticsProperties.HideFromAccessibility, Unit)
            }
        }
    }
}
