/*
 * Tests the profile switcher, with ProfileShadows supplying user properties, the managed-profile
 * contacts policy, per-user receiver registration and the recents-screenshot flag. Each test first
 * sets the policy flag, then adds profiles under user 0, registers a contacts and session provider
 * for every user and starts the picker asking for phones. The tests then switch profiles through
 * the switcher's buttons and check the shown text or the activity's state.
 */
package com.android.contactspicker

import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.content.pm.UserInfo
import android.os.UserHandle
import android.os.UserManager
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.android.contactspicker.config.ACTION_PICK_CONTACTS
import com.android.contactspicker.config.EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS
import com.android.contactspicker.stubs.ContactsProviderStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow

/** Profiles through the switcher, with the device's profile parts in ProfileShadows. */
@RunWith(RobolectricTestRunner::class)
@Config(
  qualifiers = "w411dp-h891dp",
  shadows = [ProfileLoadedApk::class, ProfileContextImpl::class, ProfileUserManager::class, ProfileDevicePolicyManager::class, RecentsActivity::class],
)
class ProfilesTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * A shadow over the real system service, so profiles added here are what the picker's
   * UserManager reports.
   */
  private val userManager = shadowOf(app.getSystemService(UserManager::class.java))

  /**
   * Matches a substring of any screen line, so a line that also holds other words still counts.
   */
  private fun shows(text: String) = PickerHost.screenText().any { it.contains(text) }

  /**
   * Profiles must be added before the providers and the start, so that the picker sees them when
   * it launches.
   */
  private fun start(vararg profiles: UserInfo): ContactsPickerActivity {
    profiles.forEach { userManager.addProfile(0, it.id, it) }
    // The CSV goes into user 0 only; a profile's database holds only what insertContact put there
    // for its id.
    PickerHost.providers("samples/contacts.csv", listOf(0) + profiles.map { it.id })
    return PickerHost.start(Intent(ACTION_PICK_CONTACTS).putStringArrayListExtra(EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS, arrayListOf(Phone.CONTENT_TYPE))).get()
  }

  /**
   * Id 10 is the user the contact, the quiet-mode request and the broadcast below use.
   */
  private fun work() = UserInfo(10, "Work", null, UserInfo.FLAG_PROFILE or UserInfo.FLAG_MANAGED_PROFILE, UserManager.USER_TYPE_PROFILE_MANAGED)

  private fun contactsAccess(allowed: Boolean) {
    // The flag is set on the shadow instance attached to this service, and
    // hasManagedProfileContactsAccess returns it for every user and package.
    Shadow.extract<ProfileDevicePolicyManager>(app.getSystemService(DevicePolicyManager::class.java)).contactsAccess = allowed
  }

  /** The switcher's button names the shown profile; the work profile has no label resource here. */
  private fun chooseWorkProfile() {
    // The first click opens the switcher from its button, which names the profile shown now; the
    // second picks the work profile.
    PickerHost.click("Personal")
    PickerHost.click("Other")
  }

  @Test
  fun aWorkProfileIsSwitchedToAndShowsItsPausedState() {
    contactsAccess(true)
    // Inserted into user 10's database before the start, so only the work profile's list can show
    // it.
    ContactsProviderStandIn.insertContact(app, "Barbara Liskov", phones = listOf("+1 617 555 0110"), userId = 10)
    val activity = start(work())
    // The work profile is managed, not private, so screenshots in recents stay enabled.
    assertTrue(Shadow.extract<RecentsActivity>(activity).screenshotInRecents)
    assertFalse(shows("Barbara Liskov"))
    chooseWorkProfile()
    // The view model's selected user confirms the switch, apart from what the screen shows.
    assertEquals(10, activity.contactsPickerViewModel.profileSelectionHandler.get()._selectedUserId.value)
    assertFalse(shows("Personal"))
    assertTrue(shows("Barbara Liskov"))
    assertFalse(shows("Ada Lovelace"))

    // Granted before the quiet-mode request so that the request is allowed.
    shadowOf(app).grantPermissions(android.Manifest.permission.MODIFY_QUIET_MODE)
    app.getSystemService(UserManager::class.java)!!.requestQuietModeEnabled(true, UserHandle.of(10))
    // The broadcast reaches receivers registered for a user with flags through ProfileContextImpl;
    // idling lets the screen recompose into the paused state.
    app.sendBroadcast(Intent(Intent.ACTION_PROFILE_UNAVAILABLE).putExtra(Intent.EXTRA_USER, UserHandle.of(10)))
    PickerHost.idle()
    assertTrue(shows("Work apps are paused"))
    assertFalse(shows("Barbara Liskov"))
  }

  @Test
  fun aBlockedWorkProfileShowsItsDialogUntilOk() {
    // With access denied, choosing the work profile opens the blocked dialog instead of its list.
    contactsAccess(false)
    start(work())
    chooseWorkProfile()
    assertTrue(shows("Blocked by your IT admin"))
    // OK closes the dialog and leaves the personal profile and its contacts shown.
    PickerHost.click("OK")
    assertFalse(shows("Blocked by your IT admin"))
    assertTrue(shows("Personal"))
    assertTrue(shows("Ada Lovelace"))
  }

  @Test
  fun aPrivateProfileHidesTheRecentsScreenshot() {
    // A private-type profile; starting with it alone must turn screenshots in recents off.
    val activity = start(UserInfo(11, "Private", null, UserInfo.FLAG_PROFILE, UserManager.USER_TYPE_PROFILE_PRIVATE))
    assertFalse(Shadow.extract<RecentsActivity>(activity).screenshotInRecents)
  }
}
