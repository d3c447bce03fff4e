/*
 * Describes how a section header is shown: either plain text alone, or an icon that may also carry
 * text.
 */
package com.android.contactspicker.shared.ui

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.vector.ImageVector

@Immutable
internal sealed class SectionDisplay {
    @Immutable data class Text(val text: String) : SectionDisplay()
    @Immutable
    data class Icon(
        val icon: ImageVector,
        val iconContentDescription: String,
        val text: String?,
    ) : SectionDisplay()
}
