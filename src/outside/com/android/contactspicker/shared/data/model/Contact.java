/*
 * Base type for a picker contact: subclasses supply the id, lookup key, display name and its
 * source, photo URI and favorite flag. isFullySelected checks whether a selection set covers all
 * of a contact's items, with the rule chosen by subclass.
 */
package com.android.contactspicker.shared.data.model;

import java.util.Set;

import kotlin.LazyKt__LazyJVMKt$$ExternalSyntheticBUOutline0;

public abstract class Contact {
    public abstract long getId();
    public abstract String getLookupKey();
    public abstract String getDisplayName();
    public abstract int getDisplayNameSource();
    public abstract String getProfilePictureUri();
    public abstract boolean isFavorite();

    public final boolean isFullySelected(Set items) {
        final boolean result;

        // A null or empty selection is never fully selected, whatever the contact type.
        if (items != null && !((Set)items).isEmpty()) {
            // For a display-name contact, any non-empty selection counts as full.
            if (this instanceof DisplayNameContact) {
                if (((Set)items).isEmpty()) {
                    result = false;
                }

                else {
                    result = true;
                }
            }

            else if (this instanceof EmailContact) {
                // Compares counts only: for example, three selected items against three emails is
                // full, whatever the items are.
                if (((Set)items).size() == ((EmailContact) this).emails.size()) {
                    result = true;
                }

                else {
                    result = false;
                }
            }

            else if (this instanceof PhoneContact) {
                // Phone contacts follow the same count rule, against their phone list.
                if (((Set)items).size() == ((PhoneContact) this).phones.size()) {
                    result = true;
                }

                else {
                    result = false;
                }
            }

            else {
                // Unknown contact type
                LazyKt__LazyJVMKt$$ExternalSyntheticBUOutline0.m();
                result = false;
            }
        }

        else {
            result = false;
        }

        return result;
    }
}
