package com.android.contactspicker

import android.content.Intent
import android.provider.ContactsContract
import com.android.contactspicker.config.ACTION_PICK_CONTACTS
import com.android.contactspicker.config.EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The README's start command: puts the contacts of a CSV file (-Dcontacts) into the contacts
 * provider stand-in, starts the picker from a calling app with -Daction/-Dtype (default
 * ACTION_PICK_CONTACTS for phones and emails), and prints the screen, then the result or the
 * forwarded intent. Not a test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PickerStart {
  @Test
  fun start() {
    PickerHost.providers(System.getProperty("contacts") ?: "samples/contacts.csv")
    val action = System.getProperty("action") ?: ACTION_PICK_CONTACTS
    val intent = Intent(action)
    System.getProperty("type")?.let { intent.type = it }
    if (action == ACTION_PICK_CONTACTS) {
      intent.putStringArrayListExtra(
        EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS,
        arrayListOf(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, ContactsContract.CommonDataKinds.Email.CONTENT_TYPE),
      )
    }
    val activity = PickerHost.start(intent).get()
    println("---- screen")
    PickerHost.screenText().forEach(::println)
    System.getProperty("click")?.split(",")?.forEach {
      PickerHost.click(it)
      println("---- after clicking $it")
      PickerHost.screenText().forEach(::println)
    }
    shadowOf(activity).nextStartedActivity?.let { println("---- forwarded: $it ${it.extras}") }
    ShadowLog.getLogsForTag("ContactsPickerActivity").forEach { println("---- log: ${it.msg}") }
    if (activity.isFinishing) {
      println("---- finished: result ${shadowOf(activity).resultCode} ${shadowOf(activity).resultIntent?.data}")
    }
  }
}
