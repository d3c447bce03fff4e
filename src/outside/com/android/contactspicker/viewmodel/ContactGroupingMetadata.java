/*
 * Wraps a map with long keys, named for contact ids, whose values are sections. Objects are
 * compared and hashed by that map's contents. The EMPTY instance built in the static block holds
 * the library's shared empty long-object map, so code can refer to one instance when there is no
 * grouping.
 */
package com.android.contactspicker.viewmodel;

import androidx.collection.LongObjectMapKt;
import androidx.collection.MutableLongObjectMap;

import java.lang.invoke.VarHandle;

public final class ContactGroupingMetadata {
    public static final ContactGroupingMetadata EMPTY;
    public MutableLongObjectMap contactIdToSectionMap;

    static {
        MutableLongObjectMap EmptyLongObjectMap = LongObjectMapKt.EmptyLongObjectMap;
        ContactGroupingMetadata contactGroupingMetadata = new ContactGroupingMetadata();
        contactGroupingMetadata.contactIdToSectionMap = EmptyLongObjectMap;
        // The fence orders the map assignment before EMPTY is published, so any thread reading
        // EMPTY sees its map already set.
        VarHandle.storeStoreFence();
        EMPTY = contactGroupingMetadata;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactGroupingMetadata)) {
            return false;
        }
        // Two metadata objects are equal when their maps hold the same entries, even if they are
        // distinct instances.
        return this.contactIdToSectionMap.equals(((ContactGroupingMetadata) obj).contactIdToSectionMap);
    }

    public final int hashCode() {
        return this.contactIdToSectionMap.hashCode();
    }

    public final String toString() {
        return "ContactGroupingMetadata(contactIdToSectionMap=" + this.contactIdToSectionMap + ")";
    }
}
