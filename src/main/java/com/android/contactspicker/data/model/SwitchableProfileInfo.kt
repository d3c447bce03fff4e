/*
 * Mutable holder pairing a profile label with an optional Compose ImageBitmap icon.
 */
package com.android.contactspicker.data.model

import androidx.compose.ui.graphics.ImageBitmap

data class SwitchableProfileInfo(
    var label: String,
    var icon: ImageBitmap?
)
