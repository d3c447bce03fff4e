/*
 * Turns recents screenshots off whenever the Success user state lists a switchable private
 * profile; otherwise, including for a non-Success state, they stay on.
 */
package com.android.contactspicker

import androidx.compose.runtime.State
import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.data.model.UserType

internal fun ContactsPickerActivity.updateRecentsScreenshotEnabled(
  userState: State<PickerUserState>
) {
  val hasPrivateProfile =
    (userState.value as? PickerUserState.Success)?.userIdToAvailableUsersMap?.values?.any {
      it.userType == UserType.PRIVATE && it.switchableInfo != null
    } ?: false
  setRecentsScreenshotEnabled(!hasPrivateProfile)
}
