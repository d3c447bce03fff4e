// Stand-in for the platform part: android.provider.ContactsPickerSessionContract is not in
// android-all 35, which Robolectric runs on. Only the members the picker uses are here; the
// authority is this stand-in's own, served by ContactsPickerSessionProviderStandIn in tests.
package android.provider;

import android.net.Uri;

/** The contract of the provider that keeps contacts picker sessions. */
public final class ContactsPickerSessionContract {
    /** The authority of the session provider. */
    public static final String AUTHORITY = "com.android.contacts.pickersession";

    /** content://AUTHORITY */
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    private ContactsPickerSessionContract() {}

    /** A session: the data ids a caller was given and the uid that may read them. */
    public static final class Session {
        /** Inserting here creates a session and returns its URI (CONTENT_URI/id). */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "session");

        private Session() {}
    }
}
