/*
 * Holds the settings of one contacts picker request in public mutable fields and gives them value
 * semantics. Two configs are equal, and hash alike, when all six fields match. toString prints the
 * same fields in a fixed order.
 */
package com.android.contactspicker.config;

import java.util.List;
import java.util.Objects;

/**
 * Fields are public and non-final, so a config used as a map key or set member must not be changed
 * afterwards, or its hash will no longer match.
 */
public final class ContactsPickerRequestConfig {
    public boolean isMultiSelectEnabled;
    public int maxSelectionLimit;
    public boolean matchAllRequestedMimeTypes;
    public ContactsPickerAction pickerAction;
    public ContactsPickerQueryMode queryMode;
    public List<String> requestedMimeTypes;

    @Override
    public final boolean equals(Object obj) {
        // A config compared with itself skips the field checks and is equal at once.
        if (this != obj) {
            if (obj instanceof ContactsPickerRequestConfig) {
                ContactsPickerRequestConfig contactsPickerRequestConfig = (ContactsPickerRequestConfig) obj;
                // queryMode and requestedMimeTypes on this object are read through equals, so they
                // must be non-null here; pickerAction uses identity. List equality depends on
                // order, so ["a", "b"] and ["b", "a"] give different configs.
                if (this.queryMode.equals(contactsPickerRequestConfig.queryMode) && this.pickerAction == contactsPickerRequestConfig.pickerAction && this.isMultiSelectEnabled == contactsPickerRequestConfig.isMultiSelectEnabled && this.maxSelectionLimit == contactsPickerRequestConfig.maxSelectionLimit && this.requestedMimeTypes.equals(contactsPickerRequestConfig.requestedMimeTypes) && this.matchAllRequestedMimeTypes == contactsPickerRequestConfig.matchAllRequestedMimeTypes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Objects.hash accepts null fields and covers the same six fields as equals, so equal
        // configs get equal hashes.
        return Objects.hash(queryMode, pickerAction, isMultiSelectEnabled, maxSelectionLimit, requestedMimeTypes, matchAllRequestedMimeTypes);
    }

    @Override
    public final String toString() {
        ContactsPickerQueryMode contactsQueryMode = this.queryMode;
        ContactsPickerAction contactsPickerAction = this.pickerAction;
        boolean multiSelectEnabled = this.isMultiSelectEnabled;
        int selectionLimit = this.maxSelectionLimit;
        List mimeTypes = this.requestedMimeTypes;
        boolean matchAll = this.matchAllRequestedMimeTypes;
        // For example, this gives ContactsPickerRequestConfig(queryMode=..., pickerAction=...,
        // isMultiSelectEnabled=true, maxSelectionLimit=5, requestedMimeTypes=[...],
        // matchAllRequestedMimeTypes=false).
        StringBuilder sb = new StringBuilder("ContactsPickerRequestConfig(queryMode=");
        sb.append(contactsQueryMode);
        sb.append(", pickerAction=");
        sb.append(contactsPickerAction);
        sb.append(", isMultiSelectEnabled=");
        sb.append(multiSelectEnabled);
        sb.append(", maxSelectionLimit=");
        sb.append(selectionLimit);
        sb.append(", requestedMimeTypes=");
        sb.append(mimeTypes);
        sb.append(", matchAllRequestedMimeTypes=");
        sb.append(matchAll);
        sb.append(")");
        return sb.toString();
    }
}
