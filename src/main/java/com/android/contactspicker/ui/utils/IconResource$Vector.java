/*
 * Wraps a Compose ImageVector as an icon resource with value semantics: two instances are equal
 * when their vectors are equal, and the hash and text come from the vector.
 */
package com.android.contactspicker.ui.utils;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconResource$Vector extends IconResource {

    public ImageVector imageVector;

    @Override
    public final boolean equals(Object other) {
        // imageVector must be set before equals or hashCode is called, because both dereference
        // it.
        return this == other || ((other instanceof IconResource$Vector) && this.imageVector.equals(((IconResource$Vector) other).imageVector));
    }

    @Override
    public final int hashCode() {
        return this.imageVector.hashCode();
    }

    @Override
    public final String toString() {
        return "Vector(imageVector=" + this.imageVector + ")";
    }
}
