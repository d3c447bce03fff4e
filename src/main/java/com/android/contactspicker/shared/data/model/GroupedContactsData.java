/*
 * Pairs a contact list with its grouping metadata as one value, with equality, hash and string
 * form built from both final fields. EMPTY combines the empty list with
 * ContactGroupingMetadata.EMPTY.
 */
package com.android.contactspicker.shared.data.model;

import java.util.List;

import kotlin.collections.EmptyList;

public final class GroupedContactsData {
    /**
     * Built from ContactGroupingMetadata.EMPTY, so reading it in the static block initializes that
     * class first.
     */
    public static final GroupedContactsData EMPTY;
    public final List contacts;
    public final ContactGroupingMetadata groupingMetadata;

    public GroupedContactsData(List contacts, ContactGroupingMetadata groupingMetadata) {
        super();
        this.contacts = contacts;
        this.groupingMetadata = groupingMetadata;
    }

    static {
        List emptyContacts = EmptyList.INSTANCE;
        ContactGroupingMetadata emptyMetadata = ContactGroupingMetadata.EMPTY;
        EMPTY = new GroupedContactsData(emptyContacts, emptyMetadata);
    }

    public boolean equals(Object other) {
        boolean result = true;

        if (this != other) {
            if (other instanceof GroupedContactsData) {
                GroupedContactsData data = (GroupedContactsData)other;
                // Both the contacts and the metadata must be equal; a null or a different type
                // gives false.
                if (this.contacts.equals(data.contacts) && this.groupingMetadata.equals(data.groupingMetadata)) {
                    result = true;
                    return result;
                }
            }

            result = false;
        }

        return result;
    }

    public int hashCode() {
        // Combines the two field hashes with the usual 31 multiplier, over the same fields equals
        // compares.
        return this.contacts.hashCode() * 31 + this.groupingMetadata.hashCode();
    }

    public String toString() {
        return "GroupedContactsData(contacts=" + this.contacts + ", groupingMetadata=" + this.groupingMetadata + ")";
    }
}
