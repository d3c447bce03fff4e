/*
 * A singleton section key for the favorites group: every instance equals every other and has the
 * same fixed unique id and hash, so any FavoriteSection finds the same map entry.
 */
package com.android.contactspicker.shared.data.model;

public final class SectionKey$FavoriteSection implements SectionKey {
    public static final SectionKey$FavoriteSection INSTANCE = new SectionKey$FavoriteSection();

    public String getUniqueId() {
        return "fav";
    }

    public String toString() {
        return "FavoriteSection";
    }

    public int hashCode() {
        return -1194993898;
    }

    public boolean equals(Object other) {
        boolean result;

        if (this == other || other instanceof SectionKey$FavoriteSection) {
            result = true;
        }

        else {
            result = false;
        }

        return result;
    }
}
