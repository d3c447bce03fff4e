package com.android.contactspicker.data.model

/**
 * Represents an individual contact entry with a display name.
 *
 * @property id The unique ID of the contact.
 * @property displayName The display name of the contact; must not be blank.
 * @property displayNameSource The source of the display name.
 * @property profilePictureUri The URI for the contact's profile picture, if available.
 * @property isFavorite True if the contact is marked as a favorite.
 * @property lookupKey The lookup key for the contact; must not be blank.
 */
data class DisplayNameContact(
    override val id: Long,
    override val displayName: String,
    override val displayNameSource: Int,
    override val profilePictureUri: String?,
    override val isFavorite: Boolean,
    override val lookupKey: String,
) : Contact() {
    /**
     * This runs on every construction, copy() included, so an invalid contact can never exist.
     */
    init {
        // isNotBlank rejects both empty and whitespace-only values; either throws
        // IllegalArgumentException.
        require(displayName.isNotBlank()) { "Display name must not be blank." }
        require(lookupKey.isNotBlank()) { "Lookup key must not be blank." }
    }
}
