/*
 * Pairs an icon with a header string resource and an optional description string resource.
 */
package com.android.contactspicker.ui.privacydetails

import androidx.annotation.StringRes
import com.android.contactspicker.ui.utils.IconResource

/**
 * Description resource id is nullable, so an item can carry no description.
 */
data class ContactDataFieldItem(
    val icon: IconResource,
    @StringRes val headerTextResId: Int,
    @StringRes val descriptionTextResId: Int?,
)
