package com.android.contactspicker.config;

/**
 * Reasons a caller's picker configuration is rejected, carried by ContactsPickerParseResult$Error.
 */
public enum ConfigErrorType {
    /** The requested action was not supported */
    UNSUPPORTED_ACTION,
    /** Mimetype requested was not supported */
    UNSUPPORTED_MIME_TYPE,
    /** The requested selection limit was not supported */
    UNSUPPORTED_SELECTION_LIMIT,
    /** The requested mimetypes were empty. */
    EMPTY_REQUESTED_MIME_TYPE
}
