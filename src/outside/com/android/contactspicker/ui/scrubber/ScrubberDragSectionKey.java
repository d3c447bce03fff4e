/*
 * Computes the section key under the scrubber thumb while a drag is in progress. It reads the drag
 * flag and vertical offset fraction from the controller's ScrubberState and scales the fraction
 * onto a contact index using the mapper's contact count. It then binary searches the mapper's
 * section start indices to find the section that holds that index. It returns null when no drag is
 * active or when no section contains the index, and it logs an index outside the contact range.
 */
package com.android.contactspicker.ui.scrubber;

import android.util.Log;

import com.android.contactspicker.data.model.SectionKey;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class ScrubberDragSectionKey implements Function0 {
    public ScrubberController scrubberController;

    @Override
    public final Object invoke() {
        ScrubberController scrubberController = this.scrubberController;
        ScrubberState scrubberState = scrubberController.scrubberState;
        ScrubberPositionToListIndexMapper scrubberPositionToListIndexMapper = scrubberController.scrubberPositionToListIndexMapper;
        // Only an active drag yields a key, so callers get null once the finger is lifted.
        if (!scrubberState.get_isDragging()) {
            return null;
        }
        float verticalOffsetFraction = scrubberState._verticalOffsetFraction$delegate.getFloatValue();
        int lastIndex = scrubberPositionToListIndexMapper.contactCount - 1;
        // Example: with 11 contacts lastIndex is 10, and a fraction of 0.34 gives round(3.4) = 3;
        // coerceIn keeps the result within 0..lastIndex.
        int intValue = RangesKt.coerceIn(MathKt.roundToInt(lastIndex * verticalOffsetFraction), 0, lastIndex);
        int contactCount = scrubberPositionToListIndexMapper.contactCount;
        // Re-checks the index against the contact count before it is used for the lookup.
        if (intValue >= 0 && intValue < contactCount) {
            int[] sectionStartIndices = scrubberPositionToListIndexMapper.contactSectionStartIndices;
            // The search is only meaningful if sectionStartIndices is sorted ascending.
            int binarySearch = Arrays.binarySearch(sectionStartIndices, 0, sectionStartIndices.length, intValue);
            if (binarySearch < 0) {
                // Not an exact section start: the section before the insertion point contains the index.
                binarySearch = -binarySearch;
                // Example: with starts [0, 5, 9] and index 7, binarySearch returns -3 (insertion
                // point 2); negating gives 3 and subtracting 2 gives 1, the section starting at 5.
                binarySearch -= 2;
            }
            // A negative value here means the index lies before the first section start, so no
            // section contains it.
            if (binarySearch >= 0) {
                // sectionKeys is read at the same position as the matching start index, so the two
                // collections must line up entry for entry.
                return (SectionKey) ((ArrayList) scrubberPositionToListIndexMapper.sectionKeys).get(binarySearch);
            }
            return null;
        }
        Log.wtf("ScrubberPositionToListIndexMapper", "getSectionKeyForContactIndex: out of bounds index " + intValue + ", contactCount is " + contactCount);
        return null;
    }
}
