package com.android.contactspicker.viewmodel;

/** One-off messages the picker screen shows in its snackbar. */
public abstract class SnackbarEvent {
  /** The selection stopped at its limit. */
  public static final class ShowSelectionLimitReached extends SnackbarEvent {
    public final int limit;

    public ShowSelectionLimitReached(int limit) {
        this.limit = limit;
    }

    /**
     * Value equality: events with the same limit are equal and hash alike.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShowSelectionLimitReached) && this.limit == ((ShowSelectionLimitReached) obj).limit;
    }

    public final int hashCode() {
        return Integer.hashCode(this.limit);
    }

    public final String toString() {
        return "ShowSelectionLimitReached(limit=" + this.limit + ")";
    }
}
}
