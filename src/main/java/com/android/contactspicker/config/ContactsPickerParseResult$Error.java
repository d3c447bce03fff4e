package com.android.contactspicker.config;

/**
 * Represents an error that occurred while parsing the caller's picker configuration.
 */
public final class ContactsPickerParseResult$Error {
    /** The specific type of configuration error that occurred, from {@link ConfigErrorType}. */
    public ConfigErrorType errorType;
    /** A descriptive message providing additional details about the error. */
    public String message;

    /**
     * Errors are equal when the type matches and the messages are equal; message is expected
     * non-null, since equals and hashCode call it directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactsPickerParseResult$Error)) {
            return false;
        }
        ContactsPickerParseResult$Error other = (ContactsPickerParseResult$Error) o;
        return errorType == other.errorType && message.equals(other.message);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal errors hash alike.
        return errorType.hashCode() * 31 + message.hashCode();
    }

    @Override
    public String toString() {
        return "Error(errorType=" + errorType + ", message=" + message + ")";
    }
}
