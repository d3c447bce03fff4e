/*
 * Extension on the repository implementation that writes one session row through the context's
 * content resolver to a user-qualified session URI and hands back the URI the provider returns for
 * that row; callers need a non-empty id list.
 */
package com.android.contactspicker.data.repository

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.provider.ContactsPickerSessionContract

/**
 * Inserts a new session record into the target user's session provider for the
 * given contact [dataIds].
 *
 * The selected ids are joined into a comma-separated string and inserted as a new row,
 * together with the requester's UID, into the provider of [sourceUserId].
 *
 * @param dataIds The list of selected contact data ids.
 * @param sourceUserId The user ID where the provider resides (destination of the insert).
 * @param callingUid The UID of the process initiating the request.
 * @return The URI of the created session record.
 * @throws IllegalArgumentException If [dataIds] is empty.
 */
fun ContactsPickerSessionProviderRepositoryImpl.insertSession(dataIds: List<String>, sourceUserId: Int, callingUid: Int): Uri {
    return if (dataIds.isNotEmpty()) {
        // Ids are joined in list order with no escaping or deduplication, so ["5", "9", "5"] is
        // stored as "5,9,5".
        val contactContent: String = dataIds.joinToString(",")
        val values = ContentValues().apply {
            put("data_ids", contactContent)
            put(
                "requester_uid",
                callingUid
            )
        }
        // Qualifying the contract URI with sourceUserId is what routes the insert to that user's
        // provider rather than the caller's own.
        val uri = ContentProvider.maybeAddUserId(
            ContactsPickerSessionContract.Session.CONTENT_URI,
            sourceUserId
        )
        // A null URI or a null insert result throws here instead of being returned, so callers
        // always receive a non-null Uri.
        context.contentResolver.insert(checkNotNull(uri), values)!!
    } else {
        throw IllegalArgumentException("Empty dataIds passed")
    }
}
