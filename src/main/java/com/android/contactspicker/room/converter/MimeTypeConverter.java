/*
 * Packs a list of MIME types into an int bit mask, using each type's bit position from
 * mimeTypeToBitPosition.
 */
package com.android.contactspicker.room.converter;

import com.android.contactspicker.shared.data.model.MimeType;

import java.util.List;
import java.util.Map;

public final class MimeTypeConverter {

    public Map<MimeType, Integer> mimeTypeToBitPosition;

    public final int fromMimeTypeList(List<? extends MimeType> list) {
        list.getClass();
        int i = 0;
        for (MimeType mimeType : list) {
            Integer bitPosition = this.mimeTypeToBitPosition.get(mimeType);
            // Types without a position are skipped, and duplicates set the same bit only once;
            // e.g. positions 0 and 3 give 9.
            if (bitPosition != null) {
                i |= 1 << bitPosition.intValue();
            }
        }
        return i;
    }
}
