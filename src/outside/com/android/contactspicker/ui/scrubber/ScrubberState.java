/*
 * Holds the scrubber's drag flag and vertical offset fraction in Compose snapshot state, so
 * readers recompose when either changes. updateFraction clamps each incoming fraction to 0..1 and
 * stores it only when it differs from the current value. It can optionally report the new value to
 * a listener.
 */
package com.android.contactspicker.ui.scrubber;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import kotlin.ranges.RangesKt;

public final class ScrubberState {
    public ParcelableSnapshotMutableState _isDragging$delegate;
    public ParcelableSnapshotMutableFloatState _verticalOffsetFraction$delegate;
    public ScrubberController$$ExternalSyntheticLambda0 onVerticalOffsetFractionChanged;

    public final boolean get_isDragging() {
        return ((Boolean) this._isDragging$delegate.getValue()).booleanValue();
    }

    public final void updateFraction(float fraction, boolean notifyListener) {
        float coerceIn = RangesKt.coerceIn(fraction, 0.0f, 1.0f);
        ParcelableSnapshotMutableFloatState parcelableSnapshotMutableFloatState = this._verticalOffsetFraction$delegate;
        // Example: 1.3 is clamped to 1.0; if 1.0 is already stored, nothing is written and the
        // listener is not called.
        if (parcelableSnapshotMutableFloatState.getFloatValue() != coerceIn) {
            parcelableSnapshotMutableFloatState.setFloatValue(coerceIn);
            if (notifyListener) {
                // The listener fires only after the new value is stored and receives the clamped
                // fraction as a boxed Float.
                this.onVerticalOffsetFractionChanged.invoke(Float.valueOf(coerceIn));
            }
        }
    }
}
