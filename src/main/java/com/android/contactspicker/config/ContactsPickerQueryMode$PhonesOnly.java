package com.android.contactspicker.config;

/**
 * Represents a specific query mode that is targeted at retrieving only phone numbers.
 */
public final class ContactsPickerQueryMode$PhonesOnly extends ContactsPickerQueryMode {
    /**
     * Shared instance; equality is by class, so any instance matches this one.
     */
    public static final ContactsPickerQueryMode$PhonesOnly INSTANCE =
            new ContactsPickerQueryMode$PhonesOnly();

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ContactsPickerQueryMode$PhonesOnly;
    }

    @Override
    public int hashCode() {
        // Constant hash shared by all instances.
        return -892293504;
    }

    @Override
    public String toString() {
        return "PhonesOnly";
    }
}
