package com.android.contactspicker.data.model

/**
 * A profile of the device user the picker may show.
 *
 * @property userId The id of the profile.
 * @property userIdToQueryContacts The user whose contacts provider holds this profile's contacts
 *   (a clone profile reads its parent's).
 * @property switchableInfo Label and badge for the profile switcher; null when it can't be picked.
 * @property pausedInfo Why the profile's contacts can't be shown; null when they can.
 */
data class UserProfile(
    val userId: Int,
    val userIdToQueryContacts: Int,
    val userType: UserType,
    val switchableInfo: SwitchableProfileInfo?,
    val pausedInfo: PausedProfileInfo?,
)
