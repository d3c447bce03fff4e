/*
 * Renders content for the key field in a form picked by kind: 0 centers it in a Box padded 40 dp
 * by 10 dp, 1 draws it bare, and any other kind draws a label. Kinds 0 and 1 throw if key is still
 * null.
 */
package com.android.contactspicker.shared.ui.scrubber

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.android.contactspicker.shared.data.model.SectionKey

class ScrubberLabelBoxContent(private val kind: Byte) : (GapComposer, Int) -> Unit {
    var key: SectionKey? = null
    override fun invoke(composer: GapComposer, changed: Int) {
        when (kind.toInt()) {
            0 -> {
                // With changed = 6, the test 6 and 3 gives 2, so the first flag is false. A false
                // result skips the Box to the group end.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    Box(
                        modifier = Modifier.padding(horizontal = 40.dp, vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        ScrubberContent(key!!)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                ScrubberContent(key!!)
            }
            else -> {
                ScrubberLabel(key)
            }
        }
    }
}
