/*
 * Drives the picker end to end under Robolectric. Each test loads the sample contacts through
 * PickerHost, starts the activity with a request intent, and checks the view model's ui state, the
 * activity's result or the log. The view model is called directly here rather than through
 * on-screen controls. The qualifier fixes the window size the screen is laid out in.
 */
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
import org.robolectric.shadows.ShadowLog

/** Each job started as a calling app starts it, on the sample contacts, through the view model the activity holds. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ContactsPickerTest {
  /**
   * Builds an ACTION_PICK_CONTACTS request with the given limit; passing fields replaces the
   * default phone and email pair, which the banner test uses to form a different key.
   */
  private fun pickContacts(limit: Int, vararg fields: String = arrayOf(Phone.CONTENT_TYPE, Email.CONTENT_TYPE)) =
    Intent(ACTION_PICK_CONTACTS)
      .putStringArrayListExtra(EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS, arrayListOf(*fields))
      .putExtra(EXTRA_PICK_CONTACTS_SELECTION_LIMIT, limit)

  /**
   * Loads the sample contacts into the providers before the activity starts, so its first load
   * sees them.
   */
  private fun startWithSamples(intent: Intent): Activity {
    PickerHost.providers("samples/contacts.csv")
    return PickerHost.start(intent).get()
  }

  /**
   * True when any piece of screen text contains the string, so partial matches count.
   */
  private fun shows(text: String) = PickerHost.screenText().any { it.contains(text) }

  /**
   * A cancelled session is finishing and carries RESULT_CANCELED.
   */
  private fun assertCancelled(activity: Activity) {
    assertTrue(activity.isFinishing)
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
  }



  /**
   * Throws ClassCastException unless the current screen is the contact list.
   */
  private fun ContactsPickerActivity.list() =
    contactsPickerViewModel.uiState.value as ContactsListState.Success

  @Test
  fun opensTheListGroupedIntoSections() {
    val activity = startWithSamples(pickContacts(3)) as ContactsPickerActivity
    val sections = activity.list().availableContactsGroups
    // Favourites come first, then one section per letter; the second section holds the two names
    // starting with A.
    assertEquals(listOf("fav", "string_A", "string_E", "string_G"), sections.keys.map { it.uniqueId })
    assertEquals(listOf("Ada Lovelace", "Alan Turing"), sections.values.elementAt(1).map { it.displayName })
  }

  @Test
  fun searchFiltersAndPrivacyDetailsGoBack() {
    val activity = startWithSamples(pickContacts(2)) as ContactsPickerActivity
    val viewModel = activity.contactsPickerViewModel
    // The search runs in a coroutine, so the test idles before reading the state.
    viewModel.onSearchQueryChanged("grace")
    PickerHost.idle()
    val found = viewModel.uiState.value as SearchState.Success
    assertEquals(listOf("Grace Hopper"), found.searchResults.map { it.displayName })
    // A blank query still gives a SearchState, only with no results.
    viewModel.onSearchQueryChanged(" ")
    PickerHost.idle()
    assertEquals(emptyList<Any>(), (viewModel.uiState.value as SearchState.Success).searchResults)
    viewModel.exitSearch()
    PickerHost.idle()
    assertTrue(viewModel.uiState.value is ContactsListState.Success)
    // Details opened from the menu cache the list, and back restores it.
    viewModel.onPrivacyDetailsOverflowMenuClicked()
    assertTrue(viewModel.uiState.value is PrivacyDetailsState)
    viewModel.onBackFromPrivacyDetails()
    assertTrue(viewModel.uiState.value is ContactsListState.Success)
  }

  @Test
  fun privacyBannerStaysDismissedForTheSameCallerAndFields() {
    // A first session shows the banner. The dismissal is stored in a coroutine, hence the idle
    // before checking it. A later session with the same caller and fields hides the banner, while
    // a phone-only request shows it again.
    val first = startWithSamples(pickContacts(2)) as ContactsPickerActivity
    assertTrue(first.list().showPrivacyBanner)
    first.contactsPickerViewModel.hidePrivacyBanner()
    PickerHost.idle()
    assertFalse(first.list().showPrivacyBanner)
    val again = PickerHost.start(pickContacts(2)).get()
    assertFalse(again.list().showPrivacyBanner)
    val otherFields = PickerHost.start(pickContacts(2, Phone.CONTENT_TYPE)).get()
    assertTrue(otherFields.list().showPrivacyBanner)
  }

  @Test
  fun forwardsAnUnhandledPick() {
    // A pick whose type the config does not handle is forwarded; the activity logs that no
    // preferred activity was found and finishes.
    val activity = startWithSamples(Intent(Intent.ACTION_PICK).setType("vnd.android.cursor.dir/calls"))
    assertTrue(ShadowLog.getLogsForTag("ContactsPickerActivity").any { it.msg == "No PreferredActivity Found" })
    assertTrue(activity.isFinishing)
  }

  @Test
  fun requestsTheConfigRejectsOrWithoutCallerCancel() {
    // A request with no fields, a limit of 101, and a request with no caller each end cancelled.
    PickerHost.providers("samples/contacts.csv")
    assertCancelled(PickerHost.start(Intent(ACTION_PICK_CONTACTS)).get())
    assertCancelled(PickerHost.start(pickContacts(101)).get())
    assertCancelled(PickerHost.start(pickContacts(2), caller = null).get())
  }







}
