/*
 * Supplies a new ContactsPickerLoggerImpl on every request, with no dependencies.
 */
package com.android.contactspicker.logging;

import dagger.internal.Provider;

public final class ContactsPickerLoggerImpl_Factory implements Provider<ContactsPickerLoggerImpl> {
  @Override
  public ContactsPickerLoggerImpl get() {
    return new ContactsPickerLoggerImpl();
  }
}
