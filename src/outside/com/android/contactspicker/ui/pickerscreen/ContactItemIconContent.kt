/*
 * Draws one icon or label composable, chosen by a byte code fixed when the object is built.
 * Calling the instance like a function from composable code emits exactly that element, and its
 * strings are resolved from resources during composition. Kinds 0, 1 and 4 tint with the theme's
 * onSurfaceVariant color.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.android.contactspicker.R
import com.android.contactspicker.shared.ui.components.PrivacyShieldIcon

/** Shared composable contents (icons and labels); [kind] selects which one is drawn. */
public class ContactItemIconContent(val kind: Byte) {

    /**
     * Must run inside a composition, since it reads theme colors and string resources; the chosen
     * branch depends only on kind, so it never changes between recompositions.
     */
    @Composable
    operator fun invoke() {
        // Any kind outside 0..6, negatives included, falls to else and draws the bottom bar
        // clear icon.
        when (kind.toInt()) {
            0 -> Icon(
                Icons.Outlined.Phone,
                contentDescription = stringResource(R.string.contact_item_phone_icon_content_description),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            1 -> Icon(
                Icons.Outlined.Email,
                contentDescription = stringResource(R.string.contact_item_email_icon_content_description),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Uses the same Close glyph as the fallback branch; only the content description tells
            // them apart, and neither sets a tint.
            2 -> Icon(
                Icons.Filled.Close,
                contentDescription = stringResource(R.string.contacts_picker_top_bar_search_clear_text_content_description)
            )
            // The auto-mirrored arrow flips in right-to-left layouts.
            3 -> Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.contacts_picker_top_bar_search_arrow_back_content_description)
            )
            4 -> Icon(
                Icons.Filled.MoreVert,
                contentDescription = stringResource(R.string.contacts_picker_top_bar_more_options_content_description),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Emits plain text rather than an icon.
            5 -> Text(stringResource(R.string.privacy_details_menu_label))
            6 -> PrivacyShieldIcon()
            else -> Icon(
                Icons.Filled.Close,
                contentDescription = stringResource(R.string.selection_bottom_bar_clear_button_content_description)
            )
        }
    }
}
