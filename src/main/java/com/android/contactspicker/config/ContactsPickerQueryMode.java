package com.android.contactspicker.config;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Defines the different modes for querying contact data, each representing a specific
 * filter or projection of the data to be returned.
 */
public abstract class ContactsPickerQueryMode {
    /**
     * Contains the wildcard mimetypes for {@link ContactsPickerAction#ACTION_PICK}.
     */
    public static final Set<String> ACTION_PICK_WILDCARD_TYPES =
            SetsKt.setOf("*/*", "vnd.android.cursor.dir/*");
}
