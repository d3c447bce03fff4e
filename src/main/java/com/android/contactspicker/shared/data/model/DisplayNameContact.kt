/*
 * A contact identified by id and lookup key, which refuses blank display names and lookup keys
 * when built.
 */
package com.android.contactspicker.shared.data.model

data class DisplayNameContact(
    override val id: Long,
    override val displayName: String,
    override val displayNameSource: Int,
    override val profilePictureUri: String?,
    override val isFavorite: Boolean,
    override val lookupKey: String,
) : Contact() {
    /**
     * Whitespace-only values such as "  " count as blank, and check then throws
     * IllegalStateException.
     */
    init {
        check(displayName.isNotBlank()) { "Display name must not be blank." }
        check(lookupKey.isNotBlank()) { "Lookup key must not be blank." }
    }
}
