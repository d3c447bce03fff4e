/*
 * Restart callback that reruns ExpandedContact with its captured arguments on the composer given
 * as the first argument, passing changed flags of 1 so that the rerun is forced.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import com.android.contactspicker.shared.data.model.Contact

internal class ExpandedContactRecompose(
  private val contact: Contact,
  private val selectionState: Set<*>,
  private val isExpanded: Boolean,
  private val onToggle: Function2<*, *, Unit>,
) : Function2<Any?, Any?, Unit> {
  override operator fun invoke(p1: Any?, p2: Any?) {
    ExpandedContact(
      contact,
      selectionState,
      isExpanded,
      onToggle,
      p1 as GapComposer,
      updateChangedFlags(flags = 1)
    )
  }
}
