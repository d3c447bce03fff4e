/*
 * Holds what the contacts preview screen shows: the contacts to display, the selected contacts
 * keyed by a long, and whether several can be picked at once. Equality, hashing and the text form
 * are all built from these same three fields.
 */
package com.android.contactspicker;

import androidx.collection.MutableLongObjectMap;

import java.util.List;

/** Contacts preview screen state. */
public final class ContactsPreviewState implements ContactsPickerUiState {
    public final List contactsToDisplay;
    public final MutableLongObjectMap selectedContacts;
    public final boolean isMultiSelectEnabled;

    public ContactsPreviewState(List contactsToDisplay, MutableLongObjectMap selectedContacts,
            boolean isMultiSelectEnabled) {
        // Throws a NullPointerException at construction when no selection map is given.
        selectedContacts.getClass();
        this.contactsToDisplay = contactsToDisplay;
        this.selectedContacts = selectedContacts;
        this.isMultiSelectEnabled = isMultiSelectEnabled;
    }

    @Override
    public final boolean equals(Object o) {
        // A same-reference comparison is equal at once; any other object must be a
        // ContactsPreviewState whose three fields all match.
        boolean isEqual = true;
        if (this != o) {
            if (o instanceof ContactsPreviewState) {
                ContactsPreviewState state = (ContactsPreviewState) o;
                if (contactsToDisplay.equals(state.contactsToDisplay) && selectedContacts.equals(state.selectedContacts)
                        && isMultiSelectEnabled == state.isMultiSelectEnabled) {
                    return isEqual;
                }
            }
            isEqual = false;
        }
        return isEqual;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (list*31 + map)*31 + flag; for list hash 1, map hash 2 and
        // multi-select on, that is (1*31 + 2)*31 + 1231 = 2254.
        int hash = contactsToDisplay.hashCode() * 31;
        int hashWithSelection = (selectedContacts.hashCode() + hash) * 31;
        return Boolean.hashCode(isMultiSelectEnabled) + hashWithSelection;
    }

    @Override
    public final String toString() {
        return "ContactsPreviewState(contactsToDisplay=" + contactsToDisplay + ", selectedContacts=" + selectedContacts
                + ", isMultiSelectEnabled=" + isMultiSelectEnabled + ")";
    }
}
