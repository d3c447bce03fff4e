/*
 * Holds a single paused reason, and equality, hashing and printing all depend on that reason
 * alone.
 */
package com.android.contactspicker.data.model;

public final class PausedProfileInfo {
    public PausedReason pausedReason;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PausedProfileInfo) {
                PausedProfileInfo pausedProfileInfo = (PausedProfileInfo) obj;
                // Reasons are compared by reference, not with equals.
                if (this.pausedReason == pausedProfileInfo.pausedReason) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws if pausedReason is null, because hashCode is called on it directly.
        return this.pausedReason.hashCode();
    }

    @Override
    public final String toString() {
        return "PausedProfileInfo(pausedReason=" + this.pausedReason + ")";
    }
}
