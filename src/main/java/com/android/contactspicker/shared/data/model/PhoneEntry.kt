/*
 * Holds one phone number with its id and an optional label.
 */
package com.android.contactspicker.shared.data.model

import androidx.compose.runtime.Immutable

@Immutable
data class PhoneEntry(
    val id: Long,
    val number: String,
    val label: String?,
)
