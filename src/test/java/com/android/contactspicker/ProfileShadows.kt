package com.android.contactspicker

import android.app.Activity
import android.app.Application
import android.app.admin.DevicePolicyManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.UserProperties
import android.os.Handler
import android.os.UserHandle
import android.os.UserManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDevicePolicyManager
import org.robolectric.shadows.ShadowLoadedApk
import org.robolectric.shadows.ShadowUserManager

/*
 * The device's part for profiles that Robolectric leaves out (test host only, not the picker's code).
 */

/** A context made for another user reaches the application, so its DevicePolicyManager can be made. */
@Implements(className = "android.app.LoadedApk", isInAndroidSdk = false)
class ProfileLoadedApk : ShadowLoadedApk() {
  @Implementation fun getApplication(): Application = RuntimeEnvironment.getApplication()
}

/** Receivers registered for users with flags get broadcasts too. */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class ProfileContextImpl : ShadowContextImpl() {
  @Implementation
  fun registerReceiverAsUser(receiver: BroadcastReceiver, user: UserHandle, filter: IntentFilter, permission: String?, scheduler: Handler?, flags: Int): Intent? =
    registerReceiverAsUser(receiver, user, filter, permission, scheduler)
}

/** Each profile has the properties a managed profile has on a device: shown, and paused in quiet mode. */
@Implements(UserManager::class)
class ProfileUserManager : ShadowUserManager() {
  @Implementation
  fun getUserProperties(user: UserHandle): UserProperties =
    UserProperties.Builder().setShowInQuietMode(UserProperties.SHOW_IN_QUIET_MODE_PAUSED)
      .setShowInSharingSurfaces(UserProperties.SHOW_IN_SHARING_SURFACES_SEPARATE).build()
}

/** The admin's managed-profile contacts policy. */
@Implements(DevicePolicyManager::class)
class ProfileDevicePolicyManager : ShadowDevicePolicyManager() {
  var contactsAccess = false

  @Implementation fun hasManagedProfileContactsAccess(user: UserHandle, packageName: String): Boolean = contactsAccess
}

/** Keeps what the activity last asked of recents. */
@Implements(Activity::class)
class RecentsActivity : ShadowActivity() {
  var screenshotInRecents = true

  @Implementation fun setRecentsScreenshotEnabled(enabled: Boolean) {
    screenshotInRecents = enabled
  }
}
