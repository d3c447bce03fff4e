package com.android.contactspicker.config;

/**
 * Represents a query mode that only returns the display names of contacts.
 */
public final class ContactsPickerQueryMode$DisplayNamesOnly extends ContactsPickerQueryMode {
    /**
     * Shared instance; equals still matches any object of this class, not just this one.
     */
    public static final ContactsPickerQueryMode$DisplayNamesOnly INSTANCE =
            new ContactsPickerQueryMode$DisplayNamesOnly();

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ContactsPickerQueryMode$DisplayNamesOnly;
    }

    @Override
    public int hashCode() {
        // Fixed hash, the same for every instance.
        return -1806201439;
    }

    @Override
    public String toString() {
        return "DisplayNamesOnly";
    }
}
