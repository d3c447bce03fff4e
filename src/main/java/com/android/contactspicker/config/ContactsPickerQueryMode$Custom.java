package com.android.contactspicker.config;

import com.android.contactspicker.shared.data.model.MimeType;

import java.util.List;

/**
 * Represents a query mode where the query is for a custom set of MIME types.
 */
public final class ContactsPickerQueryMode$Custom extends ContactsPickerQueryMode {
    /** Indicates whether the query should match all of the requested MIME types. */
    public boolean matchAllRequestedMimeTypes;
    /** The list of custom MIME type strings to be included in the query. */
    public List<MimeType> mimetypes;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactsPickerQueryMode$Custom)) {
            return false;
        }
        ContactsPickerQueryMode$Custom other = (ContactsPickerQueryMode$Custom) o;
        // Order counts: the same mimetypes in another order make an unequal mode, since List
        // equality is positional.
        return mimetypes.equals(other.mimetypes)
                && matchAllRequestedMimeTypes == other.matchAllRequestedMimeTypes;
    }

    @Override
    public int hashCode() {
        // Covers both fields compared in equals, so equal modes always hash alike.
        return mimetypes.hashCode() * 31 + Boolean.hashCode(matchAllRequestedMimeTypes);
    }

    @Override
    public String toString() {
        return "Custom(mimetypes=" + mimetypes
                + ", matchAllRequestedMimeTypes=" + matchAllRequestedMimeTypes + ")";
    }
}
