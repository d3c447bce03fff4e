package com.android.contactspicker.data.repository

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.provider.ContactsPickerSessionContract

/**
 * Generates unique ContactsPickerSessionProvider Session Uri and stores supplied [dataIds] and
 * [callingUid] in DB along with it.
 *
 * @param[dataIds] list of subset ids to store in the newly created session.
 * @param[callingUid] uid of requesting process.
 * @returns content URI referencing the newly created session row.
 */
internal suspend fun ContactsPickerSessionProviderRepositoryImpl.createSession(
    dataIds: MutableList<String>,
    sourceUserId: Int,
    callingUid: Int,
): Uri {

    // Rejects an empty list with IllegalArgumentException before anything is written.
    require(dataIds.isNotEmpty()) { "Empty dataIds passed" }

    // Convert dataIds to String separated by ",".
    val dataIdsString = dataIds.joinToString(",")
    val values =
        ContentValues().apply {
            // For example, ids 3, 7 and 9 are stored as "3,7,9".
            put("data_ids", dataIdsString)
            put("requester_uid", callingUid)
        }

    // Adds sourceUserId to the URI so the row is inserted for that user.
    val sessionUri =
        context.getContentResolver().insert(
            checkNotNull(
                ContentProvider.maybeAddUserId(
                    ContactsPickerSessionContract.Session.CONTENT_URI,
                    sourceUserId
                )
            ),
            values
        )

    // A null insert result throws NullPointerException instead of being returned.
    return sessionUri!!
}
