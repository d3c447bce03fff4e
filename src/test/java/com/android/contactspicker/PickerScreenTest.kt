package com.android.contactspicker

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.android.contactspicker.config.ACTION_PICK_CONTACTS
import com.android.contactspicker.config.EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS
import com.android.contactspicker.config.EXTRA_PICK_CONTACTS_SELECTION_LIMIT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The whole pick through the screen. Compose's frame clock binds to the first test's main thread,
 * so this class holds one test and surefire gives each class its own JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class PickerScreenTest {
  @Test
  fun showsSectionsSelectsAndReturnsASession() {
    PickerHost.providers("samples/contacts.csv")
    val intent =
      Intent(ACTION_PICK_CONTACTS)
        .putStringArrayListExtra(EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS, arrayListOf(Phone.CONTENT_TYPE))
        .putExtra(EXTRA_PICK_CONTACTS_SELECTION_LIMIT, 3)
    val activity = PickerHost.start(intent).get()
    // screenText lists nodes in semantics-tree order, so comparing indexes checks which text comes
    // first on screen.
    val screen = PickerHost.screenText()
    val favorites = screen.indexOf("Favorites")
    // The screen list is the failure message; favorites >= 0 rules out -1, so the second check
    // also needs Ada Lovelace to be shown.
    assertTrue(screen.toString(), favorites >= 0 && screen.indexOf("Ada Lovelace") > favorites)
    assertTrue(screen.indexOf("G") < screen.indexOf("Grace Hopper"))
    // Each click walks up from the labelled node to its nearest clickable ancestor and idles
    // afterwards, so the next click sees the new state.
    PickerHost.click("Alan Turing")
    PickerHost.click("Grace Hopper")
    PickerHost.click("Done")
    assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    val rows = RuntimeEnvironment.getApplication().contentResolver.query(shadowOf(activity).resultIntent.data!!, null, null, null, null)!!
    assertEquals(2, rows.count)
  }
}
