package com.android.contactspicker

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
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

/** Each job started as a calling app starts it, on the sample contacts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ContactsPickerTest {
  private fun pickContacts(limit: Int, vararg fields: String = arrayOf(Phone.CONTENT_TYPE, Email.CONTENT_TYPE)) =
    Intent(ACTION_PICK_CONTACTS)
      .putStringArrayListExtra(EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS, arrayListOf(*fields))
      .putExtra(EXTRA_PICK_CONTACTS_SELECTION_LIMIT, limit)

  private fun startWithSamples(intent: Intent): Activity {
    PickerHost.providers("samples/contacts.csv")
    return PickerHost.start(intent).get()
  }

  private fun shows(text: String) = PickerHost.screenText().any { it.contains(text) }

  private fun assertCancelled(activity: Activity) {
    assertTrue(activity.isFinishing)
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
  }


  @Test
  fun requestsTheConfigRejectsOrWithoutCallerCancel() {
    PickerHost.providers("samples/contacts.csv")
    assertCancelled(PickerHost.start(Intent(ACTION_PICK_CONTACTS)).get())
    assertCancelled(PickerHost.start(pickContacts(101)).get())
    assertCancelled(PickerHost.start(pickContacts(2), caller = null).get())
  }

  @Test
  fun emptyProviderShowsTheEmptyScreen() {
    PickerHost.providers()
    PickerHost.start(pickContacts(2))
    assertTrue(shows("No contacts"))
  }



  @Test
  fun doneReturnsASessionHoldingTheChosenContacts() {
    val activity = startWithSamples(pickContacts(3))
    PickerHost.click("Ada Lovelace")
    PickerHost.click("Grace Hopper")
    PickerHost.click("Done")
    assertTrue(activity.isFinishing)
    assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    val session = shadowOf(activity).resultIntent.data!!
    val rows = RuntimeEnvironment.getApplication().contentResolver.query(session, null, null, null, null)!!
    assertTrue(rows.count >= 2)
  }



}
