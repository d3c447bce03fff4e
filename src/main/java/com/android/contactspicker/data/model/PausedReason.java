package com.android.contactspicker.data.model;

/** This enum holds the reason why a contact provider may be paused. */
public enum PausedReason {
    /** The reason could not be determined. */
    UNKNOWN_REASON,
    /** The profile is in quiet mode. */
    QUIET_MODE,
    /** Contacts of the managed profile are blocked. */
    MANAGED_PROFILE_CONTACTS_BLOCKED;
}
