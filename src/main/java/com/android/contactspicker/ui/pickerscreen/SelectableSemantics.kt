/*
 * Applies semantics to a receiver: it marks the item as selected or not with the checkbox role.
 * When hasCustomAction is set, it also adds one custom accessibility action named by label.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

/**
 * Semantics block for a selectable contact item, optionally exposing a
 * custom accessibility action.
 */
class SelectableSemantics(
    private val selected: Boolean,
    private val hasCustomAction: Boolean,
    private val label: String,
    private val onAction: (() -> Unit)?
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.selected = selected
        receiver.role = Role.Checkbox
        // Without the flag no custom action list is set, so label and onAction go unused.
        if (hasCustomAction) {
            val actions: List<CustomAccessibilityAction> =
                listOf(CustomAccessibilityAction(label) {
                    onAction?.invoke()
                    // The action reports success even when onAction is null and nothing runs.
                    true
                })
            receiver.set(SemanticsActions.CustomActions, actions)
        }
    }
}
