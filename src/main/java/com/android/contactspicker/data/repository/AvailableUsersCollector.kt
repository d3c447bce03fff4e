/*
 * Turns each Unit signal into a fresh map of user profiles and forwards it to a downstream
 * collector. On every emit, the profile info cache is cleared before the loop, so later
 * switchable-info lookups re-read state. The current user's profiles are filtered for visibility,
 * and each kept profile gets a contacts-query user id, a paused reason, switchable info and a
 * type. The results are keyed by user id. A missing or unrecognised userType string becomes
 * PERSONAL.
 */
package com.android.contactspicker.data.repository

import android.content.pm.UserProperties
import android.os.UserHandle
import android.util.Log
import com.android.contactspicker.data.model.PausedProfileInfo
import com.android.contactspicker.data.model.PausedReason
import com.android.contactspicker.data.model.SwitchableProfileInfo
import com.android.contactspicker.data.model.UserProfile
import com.android.contactspicker.data.model.UserType
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that gathers available user profiles from the [UserRepository] and transforms them
 * into a map of [UserProfile] objects.
 */
class AvailableUsersCollector(
    private val callingPackageName: String?,
    private val collector: FlowCollector<Map<Int, UserProfile>>,
    private val repository: UserRepository
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {

        val factory = repository.userProfileFactory

        // Clear the cache to ensure the status of the profiles is freshly fetched from UserManager.
        factory.profileInfoCache.cache.clear()

        val callingPackage = callingPackageName
        val myUserId = UserHandle.myUserId()
        val allUsers = repository.userManager.getProfiles(myUserId)

        val profiles = allUsers.mapNotNull { userInfo ->

            // Null only where UserManager keeps no properties (e.g. a test host): such a profile is
            // shown and is not paused by quiet mode.
            val props: UserProperties? = factory.userManager.getUserProperties(userInfo.userHandle)

            val isManaged = userInfo.userType == "android.os.usertype.profile.MANAGED"
            val isClone = userInfo.userType == "android.os.usertype.profile.CLONE"
            // Other profiles must be shown in sharing surfaces and not be hidden while in quiet mode
            val isSharedProfile = props?.showInSharingSurfaces != 2 &&
                    !(userInfo.isQuietModeEnabled && props?.showInQuietMode == 1)
            val isCallerProfile = userInfo.id == UserHandle.myUserId()

            // The caller's own profile is always kept; any other profile is dropped when
            // showInSharingSurfaces is 2, or when it is in quiet mode with showInQuietMode 1.
            if (!isCallerProfile && !isSharedProfile) return@mapNotNull null

            // Clone profiles read contacts from their parent user, and fall back to their own id
            // when no parent is found.
            val userIdToQueryContacts = if (isClone) {
                val cloneProfileParent = factory.userManager.getProfileParent(userInfo.userHandle)
                cloneProfileParent?.identifier ?: userInfo.id

            } else {
                userInfo.id
            }

            // Check if paused reason is managed profile blocked
            val managedProfilePausedReason = userInfo
                .takeIf { isManaged }
                ?.run {
                    // Elvis binds tighter than ||, so the policy lookup runs only for a managed
                    // profile that is not the caller's own user. The log-and-deny branch runs only
                    // when callingPackage is null.
                    val hasAccess = id == UserHandle.myUserId() || callingPackage?.let { packageName ->
                        factory.devicePolicyManager.get()
                            .hasManagedProfileContactsAccess(userHandle, packageName)
                    } ?: false.also {
                        Log.w("UserProfileFactory", "Access denied to managed profile: callingPackage is null. User ID: $id")
                    }

                    if (hasAccess) null else PausedReason.MANAGED_PROFILE_CONTACTS_BLOCKED
                }

            // A managed-profile block takes precedence. Otherwise a reason applies only in quiet
            // mode: showInQuietMode 0 gives QUIET_MODE, 2 gives UNKNOWN_REASON, and any other
            // value leaves the profile unpaused.
            val pausedReason = managedProfilePausedReason
                ?: run {

                    val quietMode: Int? = props?.showInQuietMode

                    if (!userInfo.isQuietModeEnabled) null else when (quietMode) {

                        0 -> PausedReason.QUIET_MODE
                        2 -> PausedReason.UNKNOWN_REASON
                        else -> null

                    }

                }

            // Clone profiles never carry switchable info. Other profiles read it from the cache
            // that was cleared at the start of emit.
            val switchableInfo: SwitchableProfileInfo? = if (isClone) {
                null
            } else {
                factory.profileInfoCache.getSwitchableProfileInfo(userInfo)
            }

            // UserInfo.userType for the profiles are in string format like "android.os.usertype.profile.MANAGED"
            val finalUserType:UserType =
                userInfo.userType?.let { typeStr: String ->
                    when (typeStr) {
                        "android.os.usertype.profile.CLONE" ->  UserType.CLONE
                        "android.os.usertype.profile.PRIVATE" -> UserType.PRIVATE
                        "android.os.usertype.profile.MANAGED" -> UserType.WORK
                        else -> UserType.PERSONAL
                    }
                } ?: UserType.PERSONAL

            // Unpaused profiles end up with null pausedInfo instead of a wrapper.
            val extractedPaused = pausedReason?.let { reason ->
                PausedProfileInfo().apply { this.pausedReason = reason }
            }

            val profile = UserProfile(
                userId = userInfo.id,
                userIdToQueryContacts = userIdToQueryContacts,
                userType = finalUserType,
                switchableInfo = switchableInfo,
                pausedInfo = extractedPaused
            )

            profile

        }

        // Map userId -> UserProfile
        val profileMap = profiles.associateBy { it.userId }
        // associateBy keeps the last profile for a repeated userId. An empty map is still
        // forwarded when no profile survives filtering.
        collector.emit(profileMap)

    }
}
