/*
 * Draws the avatar overlay that marks a contact as selected, and can only be called inside an
 * AnimatedVisibility content block because its receiver is that block's scope, though the body
 * uses nothing from it.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.android.contactspicker.R
import com.android.contactspicker.shared.data.model.Contact

/**
 * A checked state icon shown on the contact avatar when a contact is selected.
 *
 * Displays [Icons.Filled.Check] tinted with the theme's onPrimary color, centered
 * on a primary-colored circle that fills the available space.
 *
 * @param contact The contact, used to read the [Contact.displayName] for accessibility.
 */
@Composable
internal fun AnimatedVisibilityScope.SelectedCheckIcon(contact: Contact) {
    // The box takes its size from the parent's constraints, and CircleShape rounds by half the
    // shorter side, so only a square parent gives a true circle.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.primary, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The contact's display name is the format argument of the resource string, so screen
        // readers announce which contact is selected instead of skipping the icon as decoration.
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription =
                stringResource(R.string.contact_item_selected_content_description, contact.displayName),
            tint = MaterialTheme.colorScheme.onPrimary,
        )
    }
}
