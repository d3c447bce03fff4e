/*
 * Exercises the picker through its on-screen controls rather than view model calls. Each test
 * loads the sample contacts, starts a request, then clicks, types or scrolls through PickerHost.
 * It checks what text is visible or what result comes back. The window qualifier fixes the layout
 * so the named controls are on screen.
 */
package com.android.contactspicker

import android.content.Intent
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.android.contactspicker.config.ACTION_PICK_CONTACTS
import com.android.contactspicker.config.EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS
import com.android.contactspicker.config.EXTRA_PICK_CONTACTS_SELECTION_LIMIT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The scrubber, entries, the bottom bar, search, privacy details and the banner through their controls; a class of its own (see PickerScreenTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PickerControlsTest {
  /**
   * True when any piece of screen text contains the string, so partial matches count.
   */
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
    // The details list only the requested fields, so a phone-only request shows no email line.
    PickerHost.click("Learn more")
    assertTrue(shows("can see only the contacts and details you select"))
    assertTrue(shows("Phone numbers"))
    assertFalse(shows("Email addresses"))
    PickerHost.click("Back")
    // After dismissal the banner's sentence is gone, while the list stays on screen.
    PickerHost.click("Dismiss privacy banner")
    assertFalse(shows("sees only the contacts you select"))
    assertTrue(shows("Ada Lovelace"))
  }

  @Test
  fun privacyDetailsFromTheMenuListEachRequestedField() {
    PickerHost.providers("samples/contacts.csv")
    PickerHost.start(Intent(ACTION_PICK_CONTACTS).putStringArrayListExtra(EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS, arrayListOf(Phone.CONTENT_TYPE, Email.CONTENT_TYPE)))
    // Opening details from the menu lists every requested field, here both phone and email.
    PickerHost.click("More options")
    PickerHost.click("Privacy details")
    assertTrue(shows("Phone numbers"))
    assertTrue(shows("Email addresses"))
  }

  @Test
  fun theBottomBarStopsAtTheLimitPreviewsAndClears() {
    PickerHost.providers("samples/contacts.csv")
    PickerHost.start(
      Intent(ACTION_PICK_CONTACTS)
        .putStringArrayListExtra(EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS, arrayListOf(Phone.CONTENT_TYPE))
        .putExtra(EXTRA_PICK_CONTACTS_SELECTION_LIMIT, 2)
    )
    // Done is hidden until something is selected.
    assertFalse(shows("Done"))
    // The third click goes past the limit of 2, which shows the limit snackbar and leaves Grace
    // Hopper unselected.
    listOf("Alan Turing", "Ada Lovelace", "Grace Hopper").forEach(PickerHost::click)
    assertTrue(shows("You can select up to 2 contacts"))
    // The preview lists only the selected contacts, so Grace Hopper is absent.
    PickerHost.click("Preview")
    assertTrue(shows("Alan Turing"))
    assertFalse(shows("Grace Hopper"))
    PickerHost.click("Back")
    // Back returns to the full list, where Grace Hopper shows again.
    assertTrue(shows("Grace Hopper"))
    PickerHost.click("Clear selection")
    assertFalse(shows("Done"))
  }

  @Test
  fun aContactExpandsAndItsPickedNumberIsReturnedAlone() {
    PickerHost.providers("samples/contacts.csv")
    // ACTION_PICK with the phone type is single-select, and its result is one data URI.
    val activity = PickerHost.start(Intent(Intent.ACTION_PICK).setType(Phone.CONTENT_TYPE)).get()
    // The second number stays hidden until the contact is expanded.
    assertFalse(shows("+44 161 496 0003"))
    PickerHost.click("Expand")
    // Single-select: a second number of the same contact replaces the first.
    PickerHost.click("+44 161 496 0002")
    PickerHost.click("+44 161 496 0003")
    PickerHost.click("Done")
    // The result URI ends in the data row id; querying Data by that id finds exactly one row
    // holding the second number.
    val id = shadowOf(activity).resultIntent.data!!.lastPathSegment
    val picked = RuntimeEnvironment.getApplication().contentResolver.query(ContactsContract.Data.CONTENT_URI, null, "_id = ?", arrayOf(id), null)!!
    assertTrue(picked.moveToFirst())
    assertEquals(1, picked.count)
    assertEquals("+44 161 496 0003", picked.getString(picked.getColumnIndexOrThrow(Phone.NUMBER)))
  }

  @Test
  fun theScrubberShowsWhileTheListScrolls() {
    PickerHost.providers("samples/contacts.csv")
    PickerHost.start(Intent(ACTION_PICK_CONTACTS).putStringArrayListExtra(EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS, arrayListOf(Phone.CONTENT_TYPE)))
    assertFalse(shows("Scroll by letter"))
    // Calls the list's ScrollBy action directly, scrolling 100 px down so the scrubber appears.
    PickerHost.nodes().single { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
      .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100f)
    PickerHost.idle()
    assertTrue(shows("Scroll by letter"))
    // Its 3 s hide delay runs in real time; left pending, it would fire in a later test and stall its frames.
    Thread.sleep(3000)
    PickerHost.idle()
    // Once the delay has passed, the scrubber is hidden again.
    assertFalse(shows("Scroll by letter"))
  }
}
