/*
 * Enumerates four user types: personal, work, clone and private.
 */
package com.android.contactspicker.data.model;

public enum UserType {
    PERSONAL,
    WORK,
    CLONE,
    PRIVATE;
}
