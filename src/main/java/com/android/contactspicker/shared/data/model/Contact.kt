package com.android.contactspicker.shared.data.model

/**
 * Base type for picker contacts. Kotlin form of the Java Contact (kept out): Kotlin data classes
 * cannot override Java getters with properties.
 */
sealed class Contact {
    abstract val id: Long
    abstract val lookupKey: String
    abstract val displayName: String
    abstract val displayNameSource: Int
    abstract val profilePictureUri: String?
    abstract val isFavorite: Boolean

    /**
     * True only for a non-empty selection that covers the contact: any entry for a display-name
     * contact, or all emails or phones by count.
     */
    fun isFullySelected(items: Set<*>?): Boolean {
        if (items.isNullOrEmpty()) return false
        return when (this) {
            is DisplayNameContact -> true
            // Compares counts only; the set's contents are not matched against the emails.
            is EmailContact -> items.size == emails.size
            is PhoneContact -> items.size == phones.size
        }
    }
}
