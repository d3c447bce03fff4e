package com.android.contactspicker.config;

/**
 * Represents a query mode that is specifically for fetching email addresses of contacts.
 */
public final class ContactsPickerQueryMode$EmailsOnly extends ContactsPickerQueryMode {
    /**
     * Shared instance; equals matches any object of this class, so copies compare equal.
     */
    public static final ContactsPickerQueryMode$EmailsOnly INSTANCE =
            new ContactsPickerQueryMode$EmailsOnly();

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ContactsPickerQueryMode$EmailsOnly;
    }

    @Override
    public int hashCode() {
        // Constant hash, identical for every instance.
        return -2044637934;
    }

    @Override
    public String toString() {
        return "EmailsOnly";
    }
}
