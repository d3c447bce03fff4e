/*
 * Restart callback for an expanded contact detail row: kind 0 reruns ExpandedEmailEntry and any
 * other kind reruns ExpandedPhoneEntry, each with the captured entry, flags and click action.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import com.android.contactspicker.shared.data.model.EmailEntry
import com.android.contactspicker.shared.data.model.PhoneEntry

internal class ExpandedEntryRecompose(
  private val kind: Byte,
  private val entry: Any,
  private val isExpanded: Boolean,
  private val selectedEntry: Boolean,
  private val onClick: Function0<Unit>,
  private val changed: Short,
) : Function2<Any?, Any?, Unit> {
  // Variant 0 renders an e-mail entry, any other variant a phone entry
  override operator fun invoke(p1: Any?, p2: Any?) {
    when (kind) {
      0.toByte() -> {
        // The captured changed flags keep their bits, with bit 0 forced on; for example, 6 becomes
        // 7. An entry of the wrong type for the kind throws on the cast.
        ExpandedEmailEntry(
          entry as EmailEntry,
          isExpanded,
          selectedEntry,
          onClick,
          p1 as GapComposer,
          updateChangedFlags(flags = changed.toInt() or 1)
        )
      }
      else -> {
        ExpandedPhoneEntry(
          entry as PhoneEntry,
          isExpanded,
          selectedEntry,
          onClick,
          p1 as GapComposer,
          updateChangedFlags(flags = changed.toInt() or 1)
        )
      }
    }
  }
}
