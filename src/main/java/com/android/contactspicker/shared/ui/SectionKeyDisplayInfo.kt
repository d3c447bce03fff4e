/*
 * Maps a section key to the header display for its section. A string key shows its header text,
 * except for one exact header that becomes a mood icon. The favorites key becomes a star icon with
 * a favorites label. Any other key falls back to its unique id as text. The function is composable
 * because it reads string resources, so it can only be called during composition.
 */
package com.android.contactspicker.shared.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mood
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.android.contactspicker.R
import com.android.contactspicker.shared.data.model.SectionKey
import com.android.contactspicker.shared.data.model.`SectionKey$FavoriteSection`
import com.android.contactspicker.shared.data.model.`SectionKey$StringKey`

@Composable
internal fun SectionKey.getSectionDisplay(): SectionDisplay {
    // SectionKey is a Java interface, so the else branch covers any other key.
    return when (this) {
        is `SectionKey$StringKey` -> {
            // Only this exact header is replaced by an icon with null text, so the content
            // description is what describes it to accessibility services.
            if (header == "\u2026") {
                SectionDisplay.Icon(
                    Icons.Filled.Mood,
                    stringResource(id = R.string.emoji_header_icon_content_description),
                    null,
                )
            } else {
                SectionDisplay.Text(header)
            }
        }
        is `SectionKey$FavoriteSection` -> {
            SectionDisplay.Icon(
                text = stringResource(id = R.string.contacts_picker_favorites_header),
                icon = Icons.Filled.Star,
                iconContentDescription =
                    stringResource(id = R.string.favorites_header_icon_content_description),
            )
        }
        else -> SectionDisplay.Text(uniqueId)
    }
}
