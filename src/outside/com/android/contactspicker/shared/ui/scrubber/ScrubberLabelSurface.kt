/*
 * Draws the scrubber's floating label as AnimatedVisibility content. When key is set, it shows a
 * Surface with the theme's extraLarge shape, lowest surface-container color and a 4 dp shadow,
 * holding the padded, centered content for that key. When key is null, it draws nothing.
 */
package com.android.contactspicker.shared.ui.scrubber

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.android.contactspicker.shared.data.model.SectionKey

class ScrubberLabelSurface : (AnimatedVisibilityScope, GapComposer, Int) -> Unit {
    var key: SectionKey? = null
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: GapComposer,
        changed: Int
    ) {
        // Read into a local so the null check smart-casts, and the same value reaches
        // ScrubberContent.
        val key = key
        if (key != null) {
            composer.startReplaceGroup(-1036454080)
            val shape = MaterialTheme.shapes.extraLarge
            val surfaceColor = MaterialTheme.colorScheme.surfaceContainerLowest
            Surface(
                shape = shape,
                color = surfaceColor,
                modifier = Modifier,
                tonalElevation = 0.dp,
                shadowElevation = 4.dp,
            ) {
                Box(
                    modifier = Modifier.padding(horizontal = 40.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    ScrubberContent(key)
                }
            }
        } else {
            // Each branch opens a replace group with its own key, so the single end call below
            // balances either path.
            composer.startReplaceGroup(-1039512974)
        }
        composer.end(false)
    }
}
