/*
 * Removes duplicate phone numbers from a list of phone entries, treating two numbers as the same
 * when Android's PhoneNumberUtils says they match in the given region. Entries keep their order of
 * first appearance.
 */
package com.android.contactspicker.shared.data.repository;

import android.telephony.PhoneNumberUtils;

import com.android.contactspicker.shared.data.model.PhoneEntry;

import java.util.ArrayList;
import java.util.List;

public abstract class ContactsQueryRepositoryImplKt {
    // Keeps the first entry of each group of numbers that PhoneNumberUtils treats as the same
    public static final List distinctByPhoneNumber(List phoneEntries, String regionCode) {
        // Lists of zero or one entry have nothing to compare and are returned as the same list
        // object, not a copy.
        if (phoneEntries.size() <= 1) {
            return phoneEntries;
        }

        ArrayList distinctEntries = new ArrayList();
        for (PhoneEntry entry : (List<PhoneEntry>) phoneEntries) {
            boolean duplicate = false;
            // Each entry is compared with every kept entry, so the work grows with the square of
            // the list size.
            for (PhoneEntry kept : (List<PhoneEntry>) distinctEntries) {
                if (PhoneNumberUtils.areSamePhoneNumber(kept.getNumber(), entry.getNumber(), regionCode)) {
                    duplicate = true;
                    break;
                }
            }

            if (!duplicate) {
                distinctEntries.add(entry);
            }
        }

        return distinctEntries;
    }
}
