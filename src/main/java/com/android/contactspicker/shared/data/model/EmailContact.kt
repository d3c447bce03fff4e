package com.android.contactspicker.shared.data.model

/** A contact with the email entries the picker may return. */
data class EmailContact(
    override val id: Long,
    override val displayName: String,
    override val displayNameSource: Int,
    override val profilePictureUri: String?,
    override val isFavorite: Boolean,
    override val lookupKey: String,
    val emails: List<EmailEntry>,
) : Contact()
