package com.android.contactspicker.shared.ui.scrubber

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The scrubber's drag flag and handle position (0..1), with a listener for position changes. */
class ScrubberState(private val onVerticalOffsetFractionChanged: (Float) -> Unit = {}) {
    var isDragging by mutableStateOf(false)
    var verticalOffsetFraction by mutableFloatStateOf(0f)

    /** Clamps to 0..1 and notifies only on a changed value when notifyListener is true. */
    fun updateFraction(fraction: Float, notifyListener: Boolean) {
        val clamped = fraction.coerceIn(0f, 1f)
        if (verticalOffsetFraction != clamped) {
            verticalOffsetFraction = clamped
            if (notifyListener) onVerticalOffsetFractionChanged(clamped)
        }
    }
}
