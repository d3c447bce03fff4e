package com.android.contactspicker.data.repository.utils

import android.content.Context
import android.content.pm.UserInfo
import android.content.res.Resources
import android.os.UserManager
import android.util.Log

import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap

import com.android.contactspicker.R
import com.android.contactspicker.data.model.SwitchableProfileInfo
import com.android.contactspicker.inject.UserProfileManagerFactory
import java.util.concurrent.ConcurrentHashMap

/** Cache for user profile information. */
class ProfileInfoCache {
    lateinit var context: Context
    lateinit var userProfileManagerFactory: UserProfileManagerFactory

    // Keyed by user id. Entries stay until the cache is cleared, so each user's label and badge
    // are computed once per refresh.
    lateinit var cache: ConcurrentHashMap<Int, SwitchableProfileInfo>

    /**
     * Returns the cached [SwitchableProfileInfo] for [userInfo], creating it on first access.
     * [UserManager.getProfileLabel] and the badge lookup might throw
     * [Resources.NotFoundException] if the requested data is not found. Such exceptions are
     * logged here and replaced by a fallback label or a missing icon.
     */
    fun getSwitchableProfileInfo(userInfo: UserInfo): SwitchableProfileInfo =
            cache.computeIfAbsent(userInfo.id) {
                // May be null. Then a profile gets the unknown label, and every user gets no icon.
                val userManager: UserManager? =
                        userProfileManagerFactory.create(userInfo.userHandle)

                val label =
                        if (userInfo.isProfile) {
                            userManager?.let {
                                try {
                                    it.profileLabel
                                } catch (e: Resources.NotFoundException) {
                                    Log.w(
                                            TAG,
                                            "Profile label resource not found for user ${userInfo.id}",
                                            e,
                                    )
                                    // Null sends this branch to the unknown-label fallback below,
                                    // the same path as a missing UserManager.
                                    null
                                }
                            }
                                    ?: run {
                                        Log.w(TAG, "Falling back to unknown label for user ${userInfo.id}")
                                        context.getString(R.string.user_type_unknown_label)
                                    }
                        } else {
                            // Non-profile users always get the personal label without querying
                            // UserManager.
                            context.getString(R.string.user_type_personal)
                        }

                val icon =
                        try {
                            userManager
                                    ?.userBadge
                                    ?.takeIf { it.intrinsicWidth > 0 && it.intrinsicHeight > 0 }
                                    ?.let { drawable -> drawable.toBitmap().asImageBitmap() }
                        } catch (e: Resources.NotFoundException) {
                            Log.w(
                                    TAG,
                                    "Profile icon resource not found for user ${userInfo.id}",
                                    e,
                            )
                            null
                        }

                // The label is never null here, but the icon may be null.
                SwitchableProfileInfo(label = label, icon = icon)
            }

    private companion object {
        const val TAG = "ProfileInfoCache"
    }
}
