/*
 * Wraps a map from contact id to section header string and gives it value semantics: equality,
 * hash and string form all come from that map. The shared EMPTY instance stands for having no
 * grouping data.
 */
package com.android.contactspicker.shared.data.model;

import androidx.collection.MutableLongObjectMap;

import java.lang.invoke.VarHandle;

public final class ContactGroupingMetadata {
    public static final ContactGroupingMetadata EMPTY;

    // Maps a contact id to its section header
    public MutableLongObjectMap contactIdToSectionMap;

    public String toString() {
        return "ContactGroupingMetadata(contactIdToSectionMap=" + this.contactIdToSectionMap + ")";
    }

    /**
     * Equal objects hold equal maps, so their hashes agree with equals.
     */
    public int hashCode() {
        return this.contactIdToSectionMap.hashCode();
    }

    public boolean equals(Object other) {
        boolean result = true;
        
        // The same reference is equal at once; otherwise only another metadata object with an
        // equal map counts, and null or any other type gives false.
        if (this != other) {
            if (other instanceof ContactGroupingMetadata) {
                if (this.contactIdToSectionMap.equals(((ContactGroupingMetadata)other).contactIdToSectionMap)) {
                    result = true;
                    return result;
                }
            }

            result = false;
        }

        return result;
    }

    static {
        // EMPTY holds one shared empty map, so nothing may write to it.
        MutableLongObjectMap defaultMap = new MutableLongObjectMap(0);

        ContactGroupingMetadata metadata = new ContactGroupingMetadata();
        metadata.contactIdToSectionMap = defaultMap;
        // Orders the map field write before EMPTY is published, so a thread that sees EMPTY also
        // sees its map.
        VarHandle.storeStoreFence();
        EMPTY = metadata;
    }
}
