/*
 * Re-runs ContactItem with the arguments captured on its last run. invoke ignores its own changed
 * value and passes the stored contact, position, selection, callbacks and flags with the Composer
 * it receives.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.android.contactspicker.shared.data.model.Contact

internal class ContactItemRecomposeLambda(
    private val contact: Contact,
    private val position: ItemPosition,
    private val selectedContacts: Set<Contact>?,
    private val isSelected: Boolean,
    private val isExpandable: Boolean,
    private val onRowClick: () -> Unit,
    private val onToggle: (Boolean) -> Unit,
    private val expandedContent: @Composable () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(composer: Any?, changed: Any?) {
        composer as Composer
        changed as Int
        // changedFlags or 1 sets the lowest changed bit, the one this package's content lambdas
        // pass to shouldExecute, and defaultFlags passes through unchanged.
        ContactItem(
            contact,
            position,
            selectedContacts,
            isSelected,
            isExpandable,
            onRowClick,
            onToggle,
            expandedContent,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
