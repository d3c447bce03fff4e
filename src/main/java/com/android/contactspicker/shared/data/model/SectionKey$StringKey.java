/*
 * A section key identified by its header string: equality and hash use only the header, and the
 * unique id prefixes it, so header "A" gives "string_A". The header must be set to a non-null
 * string before the key is hashed or asked for its id.
 */
package com.android.contactspicker.shared.data.model;

public final class SectionKey$StringKey implements SectionKey {
    public String header;

    public String getUniqueId() {
        return "string_".concat(this.header);
    }

    public String toString() {
        return "StringKey(header=" + this.header + ")";
    }

    public int hashCode() {
        return this.header.hashCode();
    }

    public boolean equals(Object other) {
        boolean result;

        if (other instanceof SectionKey$StringKey) {
            if (this.header.equals(((SectionKey$StringKey)other).header)) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }
}
