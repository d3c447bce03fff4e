/*
 * Starts a phone-number request over empty providers and checks that the screen shows its
 * empty-state text; on failure the message prints all screen text.
 */
package com.android.contactspicker

import android.content.Intent
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.android.contactspicker.config.ACTION_PICK_CONTACTS
import com.android.contactspicker.config.EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A screen test, so in a class of its own (see PickerScreenTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EmptyScreenTest {
  @Test
  fun emptyProviderShowsTheEmptyScreen() {
    // No sample file is given, so the providers hold no contacts.
    PickerHost.providers()
    PickerHost.start(Intent(ACTION_PICK_CONTACTS).putStringArrayListExtra(EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS, arrayListOf(Phone.CONTENT_TYPE)))
    assertTrue(PickerHost.screenText().toString(), "No contacts" in PickerHost.screenText())
  }
}
