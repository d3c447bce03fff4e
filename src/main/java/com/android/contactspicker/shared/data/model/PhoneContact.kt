package com.android.contactspicker.shared.data.model

/** A contact with the phone entries the picker may return. */
data class PhoneContact(
    override val id: Long,
    override val displayName: String,
    override val displayNameSource: Int,
    override val profilePictureUri: String?,
    override val isFavorite: Boolean,
    override val lookupKey: String,
    val phones: List<PhoneEntry>,
) : Contact()
