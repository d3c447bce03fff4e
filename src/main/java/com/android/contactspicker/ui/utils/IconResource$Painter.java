/*
 * Represents the related-people drawable as an icon resource; every instance is interchangeable,
 * so equality is by type alone and the hash and text come from that one resource id.
 */
package com.android.contactspicker.ui.utils;

import com.android.contactspicker.R;

public final class IconResource$Painter extends IconResource {

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof IconResource$Painter);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(R.drawable.related_people);
    }

    @Override
    public final String toString() {
        return "Painter(id=" + R.drawable.related_people + ")";
    }
}
