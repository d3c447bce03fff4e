/*
 * Wraps one parsed value as a successful result; two results are equal when their values are
 * equal.
 */
package com.android.contactspicker.config;

/**
 * Represents the result of a successful parsing operation.
 */
public final class ContactsPickerParseResult$Success {
    public final Object value;

    public ContactsPickerParseResult$Success(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactsPickerParseResult$Success)) {
            return false;
        }
        ContactsPickerParseResult$Success other = (ContactsPickerParseResult$Success) o;
        // Equality delegates entirely to the wrapped value's own equals.
        return value.equals(other.value);
    }

    @Override
    public int hashCode() {
        // Matches equals by reusing the value's hash.
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "Success(value=" + value + ")";
    }
}
