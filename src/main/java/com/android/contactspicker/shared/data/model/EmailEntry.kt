package com.android.contactspicker.shared.data.model

/**
 * Represents a single email entry within a contact.
 *
 * @property id The identifier of the email entry.
 * @property address The email address string.
 * @property label An optional label for the email address.
 */
public data class EmailEntry(public val id: Long, public val address: String, public val label: String?)
