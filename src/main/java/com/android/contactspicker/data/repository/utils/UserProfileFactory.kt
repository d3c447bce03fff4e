package com.android.contactspicker.data.repository.utils

import android.app.admin.DevicePolicyManager
import android.os.UserManager
import dagger.internal.DoubleCheck

/** What the available-users collector needs to turn the device's profiles into user profiles. */
class UserProfileFactory {
    lateinit var userManager: UserManager
    lateinit var profileInfoCache: ProfileInfoCache

    /** Resolved only when a managed profile's contacts access is checked. */
    lateinit var devicePolicyManager: DoubleCheck<DevicePolicyManager>
}
