package com.android.contactspicker

/** Represents the state for the dedicated privacy details screen. */
data class PrivacyDetailsState(
    /** The app name of the requesting app. */
    val callingAppName: String?,
    /** The requested MIME types. */
    val requestedMimeTypes: List<String>,
) : ContactsPickerUiState
