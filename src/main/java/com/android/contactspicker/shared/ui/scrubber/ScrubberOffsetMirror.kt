package com.android.contactspicker.shared.ui.scrubber

import androidx.compose.ui.unit.LayoutDirection

// Mirrors a horizontal offset when the layout is not left-to-right.
class ScrubberOffsetMirror(private val kind: Byte) : (Int) -> Int {
    var direction: LayoutDirection? = null
    override fun invoke(offset: Int): Int {
        return when (kind.toInt()) {
            // Both branches negate the offset for any direction except Ltr, including a null
            // direction.
            0 -> if (direction != LayoutDirection.Ltr) -offset else offset
            else -> if (direction == LayoutDirection.Ltr) offset else -offset
        }
    }
}
