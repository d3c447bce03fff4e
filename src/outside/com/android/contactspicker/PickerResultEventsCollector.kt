/*
 * Passes the view model's picker result events to a collector for this activity.
 */
package com.android.contactspicker

internal suspend fun ContactsPickerActivity.collectPickerResultEvents() {
  return contactsViewModel.pickerResultEvents.collect(PickerResultEventCollector(this))
}
