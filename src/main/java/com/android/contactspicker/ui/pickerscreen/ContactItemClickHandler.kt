/*
 * Routes a tap on a contact row, checking in this order: an ID callback, then toggling expansion
 * in multi-select mode, then a plain contact click.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.runtime.MutableState
import com.android.contactspicker.shared.data.model.Contact

internal class ContactItemClickHandler(
  private val onIdClick: Function2<Any?, Any?, Any?>,
  private val contact: Contact,
  private val lastSelectedResultContactId: Long?,
  private val isMultipleSelect: Boolean,
  private val onClick: Function1<Contact, Unit>,
  private val isExpanded: MutableState<Boolean>,
  private val useIdClick: Boolean,
) : Function0<Unit> {
  override operator fun invoke() {
    if (useIdClick) {
      // When there is no last selected result ID, the tap does nothing.
      lastSelectedResultContactId?.let { resultContactId ->
        onIdClick.invoke(contact.id, resultContactId)
      }
    } else if (isMultipleSelect) {
      isExpanded.value = !isExpanded.value
    } else {
      onClick.invoke(contact)
    }
  }
}
