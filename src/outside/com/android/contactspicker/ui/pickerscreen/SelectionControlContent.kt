/*
 * Holds the arguments of one SelectionControl call so that the composition runtime can re-run it
 * on restart.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class SelectionControlContent(private val checked: Boolean, private val enabled: Boolean, private val modifier: Modifier, private val flags: Byte) :
    (GapComposer, Int) -> Unit {
    override fun invoke(p1: GapComposer, p2: Int) {
        // flags is ORed with 1 first, so flags 0 still passes 1.
        SelectionControl(checked, enabled, modifier, p1, updateChangedFlags(flags.toInt() or 1))
    }
}
