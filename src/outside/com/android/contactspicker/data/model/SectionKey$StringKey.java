/*
 * Represents a section key identified by a header string, with equality and hash taken from the
 * header alone.
 */
package com.android.contactspicker.data.model;

public final class SectionKey$StringKey implements SectionKey {
    public String header;

    @Override
    public boolean equals(Object object) {
        // Also rejects null, since instanceof is false for null; header must be non-null for the
        // comparison below.
        if (!(object instanceof SectionKey$StringKey)) return false;
        SectionKey$StringKey otherKey = (SectionKey$StringKey) object;
        if (!header.equals(otherKey.header)) return false;
        return true;
    }

    @Override
    public String getUniqueId() {
        // Prefixes the header, so header "A" gives the id "string_A".
        return "string_".concat(header);
    }


    @Override
    public int hashCode() {
        int result = header.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "StringKey(header=" + header + ")";
    }
}
