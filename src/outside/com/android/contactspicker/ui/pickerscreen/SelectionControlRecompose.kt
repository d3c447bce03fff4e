/*
 * Restart callback that reruns SelectionControl with the captured checked, enabled and modifier
 * values, forcing bit 0 of the captured changed flags so that 2 becomes 3.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SelectionControlRecompose(
  private val isChecked: Boolean,
  private val isEnabled: Boolean,
  private val modifier: Modifier,
  private val changed: Byte,
) : Function2<Any?, Any?, Unit> {
  override operator fun invoke(p1: Any?, p2: Any?) {
    SelectionControl(
      isChecked,
      isEnabled,
      modifier,
      p1 as GapComposer,
      updateChangedFlags(flags = changed.toInt() or 1)
    )
  }
}
