package com.android.contactspicker

import android.content.Intent
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.android.contactspicker.config.ACTION_PICK_CONTACTS
import com.android.contactspicker.config.EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search, privacy details and the banner through their controls; a class of its own (see PickerScreenTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PickerControlsTest {
  private fun shows(text: String) = PickerHost.screenText().any { it.contains(text) }

  @Test
  fun searchPrivacyDetailsAndBannerActFromTheirControls() {
    PickerHost.providers("samples/contacts.csv")
    PickerHost.start(Intent(ACTION_PICK_CONTACTS).putStringArrayListExtra(EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS, arrayListOf(Phone.CONTENT_TYPE)))
    PickerHost.typeText("grace")
    assertTrue(shows("Grace Hopper"))
    assertFalse(shows("Ada Lovelace"))
    PickerHost.click("Exit search")
    assertTrue(shows("Ada Lovelace"))
    PickerHost.click("Learn more")
    assertTrue(shows("can see only the contacts and details you select"))
    PickerHost.click("Back")
    PickerHost.click("Dismiss privacy banner")
    assertFalse(shows("sees only the contacts you select"))
    assertTrue(shows("Ada Lovelace"))
  }
}
