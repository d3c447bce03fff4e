package com.android.contactspicker.data.model;

import java.util.Set;

import kotlin.LazyKt__LazyJVMKt$$ExternalSyntheticBUOutline0;

/**
 * Base type for picker contacts. isFullySelected only recognizes DisplayNameContact, EmailContact
 * and PhoneContact.
 */
public abstract class Contact {
    public abstract long getId();
    public abstract String getDisplayName();
    public abstract boolean isFavorite();
    public abstract int getDisplayNameSource();
    public abstract String getProfilePictureUri();
    public abstract String getLookupKey();


    /**
     * Checks if all items for this contact are currently selected.
     */
    public final boolean isFullySelected(Set selectedItemIds) {
        if (selectedItemIds == null || selectedItemIds.isEmpty()) {
            return false;
        }

        if (this instanceof DisplayNameContact) {
            // A display-name-only contact has no separate items, so any non-empty selection covers it.
            return !selectedItemIds.isEmpty();
        } else if (this instanceof EmailContact ece) {
            // Only the counts are compared. Two selected ids against two emails count as full,
            // whatever those ids are.
            if (selectedItemIds.size() != ece.emails.size()) {
                return false;
            }
            return true;
        } else if (this instanceof PhoneContact pce) {
            if (selectedItemIds.size() != pce.phones.size()) {
                return false;
            }
            return true;
        }
        // Unknown contact type: signals an unmatched branch.
        LazyKt__LazyJVMKt$$ExternalSyntheticBUOutline0.m();
        return false;
    }
}
