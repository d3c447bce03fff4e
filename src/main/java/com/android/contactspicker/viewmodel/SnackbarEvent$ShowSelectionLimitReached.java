package com.android.contactspicker.viewmodel;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

public final class SnackbarEvent$ShowSelectionLimitReached {
    public final int limit;

    public SnackbarEvent$ShowSelectionLimitReached(int limit) {
        this.limit = limit;
    }

    /**
     * Value equality: events with the same limit are equal and hash alike.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SnackbarEvent$ShowSelectionLimitReached) && this.limit == ((SnackbarEvent$ShowSelectionLimitReached) obj).limit;
    }

    public final int hashCode() {
        return Integer.hashCode(this.limit);
    }

    public final String toString() {
        return IntIntPair$$ExternalSyntheticOutline0.m(this.limit, "ShowSelectionLimitReached(limit=", ")");
    }
}
