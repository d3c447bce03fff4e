package com.android.contactspicker.config;

/**
 * Picker actions a caller may request; ACTION_PICK has its own wildcard mimetype set.
 */
public enum ContactsPickerAction {
    /** Pick a single contact. */
    ACTION_PICK,
    /** Pick multiple contacts. */
    ACTION_PICK_CONTACTS
}
