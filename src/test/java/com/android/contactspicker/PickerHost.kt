package com.android.contactspicker

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsPickerSessionContract
import com.android.contactspicker.stubs.ContactsPickerSessionProviderStandIn
import com.android.contactspicker.stubs.ContactsProviderStandIn
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * The host's part under Robolectric: installs a calling app, starts ContactsPickerActivity from
 * it, and reads or clicks what the Compose windows show through their semantics.
 */
object PickerHost {
  const val CALLER = "com.example.caller"

  /** Registers the contacts and session provider stand-ins for [users] and loads [csv] into the first. */
  fun providers(csv: String? = null, users: List<Int> = listOf(0)) {
    for (authority in listOf(ContactsContract.AUTHORITY) + users.map(ContactsProviderStandIn::authorityForUser)) {
      Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, authority)
    }
    for (authority in listOf(ContactsPickerSessionContract.AUTHORITY, ContactsPickerSessionProviderStandIn.authorityForUser(0))) {
      Robolectric.setupContentProvider(ContactsPickerSessionProviderStandIn::class.java, authority)
    }
    csv?.let { ContactsProviderStandIn.loadCsv(RuntimeEnvironment.getApplication(), java.io.File(it)) }
  }

  fun start(intent: Intent, caller: String? = CALLER): ActivityController<ContactsPickerActivity> {
    val context = RuntimeEnvironment.getApplication()
    if (caller != null) {
      val info = PackageInfo().apply {
        packageName = caller
        applicationInfo = ApplicationInfo().apply {
          packageName = caller
          nonLocalizedLabel = "Caller"
          targetSdkVersion = 35
        }
      }
      shadowOf(context.packageManager).installPackage(info)
    }
    // The system grants the manifest's permissions at install.
    shadowOf(context).grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS, android.Manifest.permission.READ_CONTACTS)
    // Frames wait for the clock, so that a popup's per-frame polling ends with each idle.
    ShadowChoreographer.setPaused(true)
    val controller = Robolectric.buildActivity(ContactsPickerActivity::class.java, intent)
    shadowOf(controller.get()).setCallingPackage(caller)
    controller.setup()
    idle()
    return controller
  }

  /** Runs the main looper and its delayed tasks, ten times over, each time advancing the clock 100 ms of frames. */
  fun idle() {
    repeat(10) {
      // Compose sends these from the first test's looper only; each test has its own.
      Snapshot.sendApplyNotifications()
      shadowOf(Looper.getMainLooper()).idle()
      shadowOf(Looper.getMainLooper()).runToEndOfTasks()
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
      // Compose lays out new nodes when it draws, and nothing draws here, as in a test rule.
      roots().forEach { it.measureAndLayoutForTest() }
      Thread.sleep(50)
    }
    shadowOf(Looper.getMainLooper()).idle()
  }

  private fun roots(): List<ViewRootForTest> {
    val found = mutableListOf<ViewRootForTest>()
    fun walk(view: View) {
      if (view is ViewRootForTest) found += view
      if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    WindowManagerGlobal.getInstance().windowViews.forEach(::walk)
    return found
  }

  fun nodes(): List<SemanticsNode> {
    val all = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
      all += node
      node.children.forEach(::walk)
    }
    roots().forEach { it.semanticsOwner.unmergedRootSemanticsNode.let(::walk) }
    return all
  }

  private fun SemanticsNode.words(): List<String> =
    (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
      (config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) +
      listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

  /** The text of the semantics trees, one line per node that shows any. */
  fun screenText(): List<String> = nodes().map { it.words().joinToString(" ") }.filter { it.isNotBlank() }

  /** Clicks the first node showing [label], or the nearest clickable node holding it. */
  fun click(label: String) {
    var node: SemanticsNode? = nodes().first { n -> n.words().any { it == label } }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    checkNotNull(node) { "nothing clickable shows $label" }
      .config[SemanticsActions.OnClick].action!!.invoke()
    idle()
  }

  fun typeText(text: String) {
    val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
    field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
    idle()
  }
}
