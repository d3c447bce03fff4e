/*
 * Draws a full-screen empty-state message: a circled icon, a centered title and an optional
 * description, stacked in one column. The caller supplies all text and the icon, and nothing here
 * holds state.
 */
package com.android.contactspicker.shared.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun EmptyContactsScreen(
    title: String,
    description: String?,
    icon: ImageVector,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With weights of 1 above and 3 below, the leftover height is split 1:3. The content
        // therefore sits a quarter of the way down the free space instead of in the middle.
        Spacer(Modifier.weight(1f))
        // With a null content description the icon is decorative, and the title carries the
        // message. The background is applied before the padding, so it fills the whole 56dp
        // circle, and 12dp on each side leaves a 32dp glyph.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier =
                Modifier.size(56.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .padding(12.dp),
            tint = MaterialTheme.colorScheme.onSecondaryContainer,
        )
        Text(
            title,
            modifier = Modifier.padding(top = 24.dp).width(312.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
        )
        // Without a description, the lower spacer follows the title directly. The test tag
        // therefore exists only when the description is shown.
        if (description != null) {
            Text(
                description,
                modifier =
                    Modifier.padding(top = 8.dp).width(312.dp).testTag("empty_screen_description_text"),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(Modifier.weight(3f))
    }
}
