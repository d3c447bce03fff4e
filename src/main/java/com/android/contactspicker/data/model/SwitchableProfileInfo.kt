package com.android.contactspicker.data.model

import androidx.compose.ui.graphics.AndroidImageBitmap

/**
 * Both fields can be reassigned, and icon may be null.
 */
internal data class SwitchableProfileInfo(
    var label: String,
    var icon: AndroidImageBitmap?
)
