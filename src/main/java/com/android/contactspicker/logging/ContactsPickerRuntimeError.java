/*
 * Names the runtime failures the picker can log: loading contacts and building its result.
 */
package com.android.contactspicker.logging;

public enum ContactsPickerRuntimeError {
    LOADING_CONTACTS_FAILED,
    CREATING_RESULT_INTENT_NULL,
    CREATING_RESULT_EXCEPTION
}
