/*
 * Wraps one contact row as a composable function object: it holds every constructor value and
 * passes each one unchanged to ContactItem when invoked, so the row can be handed around as a
 * plain composable lambda.
 */
package com.android.contactspicker.ui.pickerscreen

import com.android.contactspicker.data.model.Contact

import androidx.compose.runtime.Composable

class ContactItemForwarder(
  private val contact: Contact,
  private val position: ItemPosition,
  private val selectedIds: Set<ContactEntryId>?,
  private val fullSelectionMode: Boolean,
  private val selected: Boolean,
  private val onClick: () -> Unit,
  private val onToggleSelect: (Contact) -> Unit,
  private val onEntryClick: (ContactId, EntryId) -> Unit,
) : @Composable () -> Unit {
  /**
   * Must run inside composition, since it calls the ContactItem composable directly.
   */
  @Composable
  override fun invoke() {
    ContactItem(
      contact = contact,
      position = position,
      selectedIds = selectedIds,
      fullSelectionMode = fullSelectionMode,
      selected = selected,
      onClick = onClick,
      onToggleSelect = onToggleSelect,
      onEntryClick = onEntryClick,
    )
  }
}
