/*
 * Compose applies this object as a semantics block. It writes only the selected state and the
 * role, and no actions.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

/**
 * Semantics for a selection control.
 *
 * Exposes the selected state and announces the control as a checkbox when
 * [checkable] is true, otherwise as a radio button.
 */
class RoleSemantics(private val selected: Boolean, private val checkable: Boolean) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        with(receiver) {
            // The qualified right side reads the constructor field.
            this.selected = this@RoleSemantics.selected
            // For example, checkable false gives RadioButton; selected is written the same way for
            // both roles.
            role = if (checkable) Role.Checkbox else Role.RadioButton
        }
    }
}
