/*
 * Sums the sizes of all Set values stored in a long-keyed map by walking its internal slot
 * metadata directly.
 */
package com.android.contactspicker.data.model;

import androidx.collection.MutableLongObjectMap;

import java.util.Set;

public abstract class ContactsSelectionKt {
  public static final int totalElementCount(MutableLongObjectMap selection) {
    Object[] values = selection.values;
    long[] metadata = selection.metadata;
    int lastGroup = metadata.length - 2;
    int total = 0;
    for (int group = 0; group <= lastGroup; group++) {
      // Each set bit marks a full slot in this group of eight.
      for (long fullSlots = ~metadata[group] & 0x8080808080808080L; fullSlots != 0L; fullSlots &= fullSlots - 1L) {
        // Slot index is group times eight plus the byte position of the lowest set bit; for
        // example, a lowest bit of 23 gives 23 >>> 3 = 2, so slot group*8+2. Each value is cast to
        // Set.
        total += ((Set) values[(group << 3) + (Long.numberOfTrailingZeros(fullSlots) >>> 3)]).size();
      }
    }
    return total;
  }
}
