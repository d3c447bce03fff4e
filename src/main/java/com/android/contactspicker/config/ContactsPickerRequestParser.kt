/*
 * Turns the action, resolved type and extras of an incoming intent into a picker configuration or
 * an error. ACTION_PICK is accepted only for the contacts, phone and email content types and
 * always yields single selection of one contact. ACTION_PICK_CONTACTS reads the requested data
 * fields, selection limit and match-all flag from the extras. Each field must name a known
 * MimeType, and the limit must lie in 1..MAX_SELECTION_LIMIT. Both successful paths build the
 * config through requestConfig, and every failure goes through parseError.
 */
package com.android.contactspicker.config

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import com.android.contactspicker.shared.data.model.MimeType

/** Extras of a pick-contacts request. */
const val EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS =
    "android.intent.extra.PICK_CONTACTS_REQUESTED_DATA_FIELDS"
const val EXTRA_PICK_CONTACTS_SELECTION_LIMIT = "android.intent.extra.PICK_CONTACTS_SELECTION_LIMIT"
const val EXTRA_PICK_CONTACTS_MATCH_ALL_DATA_FIELDS =
    "android.intent.extra.PICK_CONTACTS_MATCH_ALL_DATA_FIELDS"
const val ACTION_PICK_CONTACTS = "android.intent.action.PICK_CONTACTS"

/** The most contacts one pick-contacts request may ask for. */
const val MAX_SELECTION_LIMIT = 100

/**
 * Reads the caller's request. Returns null for an ACTION_PICK type that the picker does not show
 * itself (the intent is forwarded), else a `ContactsPickerParseResult$Success` holding the
 * [ContactsPickerRequestConfig] or a `ContactsPickerParseResult$Error`.
 */
fun parseContactsPickerRequest(action: String?, resolvedType: String?, extras: Bundle?): Any? =
    when (action) {
        Intent.ACTION_PICK -> {
            val queryMode =
                when (resolvedType) {
                    ContactsContract.Contacts.CONTENT_TYPE -> `ContactsPickerQueryMode$DisplayNamesOnly`.INSTANCE
                    ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE -> `ContactsPickerQueryMode$PhonesOnly`.INSTANCE
                    ContactsContract.CommonDataKinds.Email.CONTENT_TYPE -> `ContactsPickerQueryMode$EmailsOnly`.INSTANCE
                    else -> null
                }
            // A null queryMode makes the whole branch null, which is the forward-the-intent
            // result.
            queryMode?.let {
                // resolvedType!! cannot throw here: queryMode is non-null only when resolvedType
                // equalled one of the three content types.
                `ContactsPickerParseResult$Success`(
                    requestConfig(it, ContactsPickerAction.ACTION_PICK, false, 1, listOf(resolvedType!!), false)
                )
            }
        }
        // Any other action, including a null one, becomes UNSUPPORTED_ACTION, for example
        // "Unsupported action: null".
        ACTION_PICK_CONTACTS -> parsePickContacts(extras)
        else -> parseError(ConfigErrorType.UNSUPPORTED_ACTION, "Unsupported action: $action")
    }

private fun parsePickContacts(extras: Bundle?): Any {
    // Null extras and a missing list give the same error as an empty list does below.
    val requested =
        extras?.getStringArrayList(EXTRA_PICK_CONTACTS_REQUESTED_DATA_FIELDS)
            ?: return parseError(ConfigErrorType.EMPTY_REQUESTED_MIME_TYPE, "No data fields requested")
    if (requested.isEmpty()) {
        return parseError(ConfigErrorType.EMPTY_REQUESTED_MIME_TYPE, "No data fields requested")
    }
    // Each requested string is matched against MimeType values; one unknown string among valid
    // ones maps to null and fails the whole request.
    val mimeTypes = requested.map { value -> MimeType.entries.find { it.value == value } }
    if (null in mimeTypes) {
        return parseError(ConfigErrorType.UNSUPPORTED_MIME_TYPE, "Unsupported data fields: $requested")
    }
    // With no limit extra, the limit is MAX_SELECTION_LIMIT (100), so multi-select is on.
    val limit = extras.getInt(EXTRA_PICK_CONTACTS_SELECTION_LIMIT, MAX_SELECTION_LIMIT)
    // Both ends are inclusive: 1 and 100 pass, while 0, negatives and 101 are errors.
    if (limit < 1 || limit > MAX_SELECTION_LIMIT) {
        return parseError(ConfigErrorType.UNSUPPORTED_SELECTION_LIMIT, "Unsupported selection limit: $limit")
    }
    val matchAll = extras.getBoolean(EXTRA_PICK_CONTACTS_MATCH_ALL_DATA_FIELDS, false)
    // The query mode gets the parsed MimeType entries, while the config below keeps the caller's
    // raw strings as requestedMimeTypes.
    val queryMode =
        `ContactsPickerQueryMode$Custom`().apply {
            this.mimetypes = mimeTypes.filterNotNull()
            this.matchAllRequestedMimeTypes = matchAll
        }
    // Multi-select follows from the limit: a limit of 1 gives single selection, and 2 or more
    // enables multi-select.
    return `ContactsPickerParseResult$Success`(
        requestConfig(queryMode, ContactsPickerAction.ACTION_PICK_CONTACTS, limit > 1, limit, requested, matchAll)
    )
}

private fun requestConfig(
    queryMode: ContactsPickerQueryMode,
    action: ContactsPickerAction,
    isMultiSelectEnabled: Boolean,
    maxSelectionLimit: Int,
    requestedMimeTypes: List<String>,
    matchAll: Boolean,
) =
    ContactsPickerRequestConfig().apply {
        this.queryMode = queryMode
        this.pickerAction = action
        this.isMultiSelectEnabled = isMultiSelectEnabled
        this.maxSelectionLimit = maxSelectionLimit
        this.requestedMimeTypes = requestedMimeTypes
        this.matchAllRequestedMimeTypes = matchAll
    }

private fun parseError(type: ConfigErrorType, message: String) =
    `ContactsPickerParseResult$Error`().apply {
        errorType = type
        this.message = message
    }
