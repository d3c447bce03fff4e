/*
 * Restart callback that reruns ContactSecondaryText on the composer given as the first argument,
 * with the captured contact, selection set and modifier; both kinds make the same call.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.android.contactspicker.shared.data.model.Contact

internal class ContactSecondaryTextRecompose(
  private val kind: Byte,
  private val contact: Contact,
  private val selectionState: Set<*>,
  private val modifier: Modifier,
) : Function2<Any?, Any?, Unit> {
  override operator fun invoke(p1: Any?, p2: Any?) {
    when (kind) {
      0.toByte() -> {
        // A flag value of 1 marks the rerun as forced, so the composable is not skipped when its
        // arguments are unchanged.
        ContactSecondaryText(
          contact,
          selectionState,
          modifier,
          p1 as GapComposer,
          updateChangedFlags(flags = 1)
        )
      }
      else -> {
        ContactSecondaryText(
          contact,
          selectionState,
          modifier,
          p1 as GapComposer,
          updateChangedFlags(flags = 1)
        )
      }
    }
  }
}
