/*
 * Wraps one contact and a click callback so that a no-argument click lambda can pass that contact
 * on.
 */
package com.android.contactspicker.ui.pickerscreen

import com.android.contactspicker.shared.data.model.Contact

internal class ContactItemClick(
  private val onClick: Function1<Contact, Unit>,
  private val item: Contact,
) : Function0<Unit> {
  override operator fun invoke() {
    onClick.invoke(item)
  }
}
