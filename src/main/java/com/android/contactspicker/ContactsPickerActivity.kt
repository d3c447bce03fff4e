package com.android.contactspicker

import android.app.ApplicationPackageManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.android.contactspicker.config.ContactsPickerQueryMode
import com.android.contactspicker.shared.provider.CallingPackageProviderImpl
import com.android.contactspicker.viewmodel.ContactsPickerViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class ContactsPickerActivity : Hilt_ContactsPickerActivity() {

  @Inject
  lateinit var callingPackageProvider: CallingPackageProviderImpl

  @Inject lateinit var appPackageManager: ApplicationPackageManager
  val contactsPickerViewModel by viewModels<ContactsPickerViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    android.os.Trace.beginSection("ContactsPickerActivity#coldStart")
    super.onCreate(savedInstanceState)
    // Hides non-system overlay windows while the picker is shown, so other apps cannot draw over
    // it.
    window.setHideOverlayWindows(true)
    // On recreation the intent was already routed at first creation, so only the UI is rebuilt
    // instead of handling the intent again.
    if (savedInstanceState != null) {
      setupComposeUi()
    } else {
      routeIntent(intent)
    }
    android.os.Trace.endSection()
  }

  override fun onNewIntent(intent: Intent) {
    android.os.Trace.beginSection("ContactsPickerActivity#onNewIntent")
    super.onNewIntent(intent)
    // Updates getIntent() so that executeForwardingLogic, which copies `intent`, sees this new
    // intent and not the first one.
    setIntent(intent)
    routeIntent(intent)
    android.os.Trace.endSection()
  }

  /**
   * Resolves the calling app and lets the view model decide whether the picker UI is shown or the
   * intent is forwarded to another handler.
   */
  fun routeIntent(intent: Intent) {
    val callingPackage = callingPackageProvider.activity.callingPackage
    // Without a calling package the caller cannot be identified, so the request is cancelled
    // before any data is shown.
    if (callingPackage == null) {
      Log.e(TAG, "Cannot get calling package. Finishing with RESULT_CANCELED.")
      setResult(RESULT_CANCELED)
      finish()
      return
    }

    val (appLabel, launchedFromUid, targetSdkVersion) =
      try {
        val applicationInfo = appPackageManager.getApplicationInfo(callingPackage, 0)
        Triple(
          appPackageManager.getApplicationLabel(applicationInfo).toString(),
          callingPackageProvider.activity.launchedFromUid,
          applicationInfo.targetSdkVersion,
        )
      } catch (ex: PackageManager.NameNotFoundException) {
        // An unresolvable caller still goes on to handleIntent, with no label, uid -1 and a fixed
        // target SDK.
        Log.e(TAG, "Calling package not found: $callingPackage", ex)
        // Fallback values when the calling package cannot be resolved.
        Triple(null, -1, 37)
      }

    try {
      // resolveType also derives the type from a content data URI when no explicit type is set.
      val resolvedType = intent.resolveType(this)
      // True means the picker shows its own UI; false means the intent is forwarded elsewhere.
      if (
        contactsPickerViewModel.handleIntent(
          intent.action,
          resolvedType,
          intent.extras,
          appLabel,
          callingPackage,
          launchedFromUid,
          targetSdkVersion,
        )
      ) {
        setupComposeUi()
      } else {
        executeForwardingLogic(resolvedType)
      }
    } catch (ex: IllegalArgumentException) {
      // An IllegalArgumentException from routing cancels the request instead of crashing.
      Log.e(TAG, "Error processing intent", ex)
      setResult(RESULT_CANCELED)
      finish()
    }
  }

  /**
   * Performs the logic of intent forwarding for ACTION_PICK intents that the picker does not
   * handle itself. If a preferred activity is set for another action pick handler, the intent is
   * sent to it; otherwise a chooser is launched.
   *
   * @param resolvedType The resolved MIME type of the current intent
   */
  fun executeForwardingLogic(resolvedType: String?) {
    // Copy the intent without its original component or package.
    val newIntent = Intent(intent)
    // Clearing component and package lets resolution consider every matching handler, not just a
    // fixed target.
    newIntent.setComponent(null)
    newIntent.setPackage(null)

    // For wildcard types, launch the chooser without a custom title.
    if (resolvedType in ContactsPickerQueryMode.ACTION_PICK_WILDCARD_TYPES) {
      // Wildcard types skip the preferred-activity lookup and always go to the chooser.
      forwardToOtherActionPickHandlersWithChooser(newIntent, customTitle = null)
      return
    }

    // 1. Query for all activities that can handle the forwarded intent, excluding self.
    val handlers = appPackageManager.queryIntentActivities(newIntent, PackageManager.MATCH_DEFAULT_ONLY)
    // The picker's own package is dropped so it never forwards to itself.
    val candidateApps =
      handlers
        .map { it.activityInfo.packageName }
        .filter { packageName -> packageName != this.packageName }

    var knownPreferredActivity: Pair<IntentFilter, ComponentName>? = null

    // 2. For each candidate app, check for a preferred activity.
    candidateApps.distinct().firstNotNullOfOrNull { packageName ->
      val filters = mutableListOf<IntentFilter>()
      val activities = mutableListOf<ComponentName>()
      // filters and activities are filled as parallel lists, so index i in one pairs with index i
      // in the other.
      appPackageManager.getPreferredActivities(filters, activities, packageName)

      var matchIndex = -1
      for (i in filters.indices) {
        val filter = filters.get(i)
        // IntentFilter.match returns a negative code on no match and a positive match code
        // otherwise.
        val match = filter.match(getContentResolver(), newIntent, false, TAG)
        if (match > 0) {
          // Use the first matching filter.
          matchIndex = i
          break
        }
      }

      // -1 means no filter matched, so this package yields null and the next one is tried; the
      // first non-null pair wins.
      matchIndex.takeIf { it != -1 }?.let { Pair(filters.get(it), activities.get(it)) }
    }
      ?.let { preferredActivity -> knownPreferredActivity = preferredActivity }

    // 3. Decide whether to forward directly to a preferred activity or to launch the chooser.
    knownPreferredActivity?.let { pref ->
      val component = pref.second
      Log.d(TAG, "Starting Preferred activity. Component: $component")

      val startIntent =
        Intent(intent).apply {
          setComponent(component)
          // FORWARD_RESULT makes the target reply straight to the original caller, so this
          // activity can finish right away.
          addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }
      try {
        // Started with the original caller's identity, so the target's permission checks apply to
        // that caller.
        startActivityAsCaller(startIntent, null, false, userId)
      } catch (ex: SecurityException) {
        Log.e(TAG, "SecurityException: Original caller lacks permission to forward intent targets", ex)
        setResult(RESULT_CANCELED)
      } catch (ex: ActivityNotFoundException) {
        Log.e(TAG, "ActivityNotFoundException: Preferred activity not found", ex)
        // If the preferred activity is gone, the chooser is used; it finishes the activity itself,
        // hence the return.
        forwardToOtherActionPickHandlersWithChooser(
          newIntent,
          getString(R.string.contacts_picker_chooser_activity_title),
        )
        return
      }
      // Also reached after a SecurityException, finishing with RESULT_CANCELED.
      finish()
      return
    }

    Log.d(TAG, "No PreferredActivity Found")
    forwardToOtherActionPickHandlersWithChooser(
      newIntent,
      getString(R.string.contacts_picker_chooser_activity_title),
    )
  }

  fun forwardToOtherActionPickHandlersWithChooser(
    intent: Intent,
    customTitle: CharSequence?,
  ) {
    // Excludes the picker from the chooser list so choosing cannot loop back into it.
    val excludedComponents: Array<Parcelable> =
      arrayOf(
        ComponentName(
          this@ContactsPickerActivity,
          ContactsPickerActivity::class.java,
        )
      )

    val chooserIntent = Intent.createChooser(intent, customTitle)
    chooserIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedComponents)
    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)

    // URI grant flags from the caller are carried over so the chosen app can still read or write
    // those URIs.
    if ((intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0) {
      chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    if ((intent.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0) {
      chooserIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }
    try {
      startActivityAsCaller(
        chooserIntent,
        null,
        false,
        userId,
      )
    } catch (ex: SecurityException) {
      Log.e(TAG, "SecurityException: Original caller lacks permission to forward intent targets", ex)
      setResult(RESULT_CANCELED)
    } catch (ex: ActivityNotFoundException) {
      Log.e(TAG, "No Activity found to handle the intent: $intent", ex)
      Toast.makeText(
        this@ContactsPickerActivity,
        getString(R.string.contacts_picker_chooser_activity_no_app_can_handle_action),
        Toast.LENGTH_SHORT,
      )
        .show()
      setResult(RESULT_CANCELED)
    }
    // Every outcome finishes the activity, whether or not a target was started.
    finish()
  }

  /** Shows the picker bottom sheet as the activity's Compose content. */
  fun setupComposeUi() {
    // Called inside a lambda: the compiled class has only the composer form of invoke.
    setContent { ComposeContentFunction(this)() }
  }

  companion object {
    private const val TAG = "ContactsPickerActivity"
  }
}
