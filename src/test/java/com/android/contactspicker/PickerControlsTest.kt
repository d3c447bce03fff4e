package com.android.contactspicker

import android.content.Intent
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.android.contactspicker.config.ACTION_PICK_CONTACTS
import com.android.contactspicker.config.EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS
import com.android.contactspicker.data.model.PausedProfileInfo
import com.android.contactspicker.data.model.PausedReason
import com.android.contactspicker.data.model.UserProfile
import com.android.contactspicker.data.model.UserType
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

  @Test
  fun aBlockedProfileShowsItsDialogUntilOk() {
    PickerHost.providers("samples/contacts.csv")
    val activity = PickerHost.start(Intent(ACTION_PICK_CONTACTS).putStringArrayListExtra(EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS, arrayListOf(Phone.CONTENT_TYPE))).get()
    val blocked = PausedProfileInfo().apply { pausedReason = PausedReason.MANAGED_PROFILE_CONTACTS_BLOCKED }
    activity.contactsPickerViewModel.onProfileClicked(UserProfile(10, 10, UserType.WORK, null, blocked))
    PickerHost.idle()
    assertTrue(shows("Blocked by your IT admin"))
    PickerHost.click("OK")
    assertFalse(shows("Blocked by your IT admin"))
    assertTrue(shows("Ada Lovelace"))
  }
}
