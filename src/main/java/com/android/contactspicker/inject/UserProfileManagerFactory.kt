package com.android.contactspicker.inject

import android.os.UserHandle
import android.os.UserManager

/** Gives the [UserManager] of another profile, or null when it can't be reached. */
interface UserProfileManagerFactory {
    fun create(userHandle: UserHandle): UserManager?
}
