// Stand-in for the platform part: android-all 35 has no contacts picker session provider. This
// one keeps sessions and their contact data rows in SQLite. Tests register it with
// Robolectric.setupContentProvider(ContactsPickerSessionProviderStandIn::class.java, authority)
// for ContactsPickerSessionContract.AUTHORITY and for authorityForUser(userId).
package com.android.contactspicker.stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.provider.ContactsPickerSessionContract

/**
 * Sessions: insert into Session.CONTENT_URI with "data_ids" (comma-separated) and
 * "requester_uid" returns Session.CONTENT_URI/id. Query Session.CONTENT_URI for the session rows
 * (_id, data_ids, requester_uid), or Session.CONTENT_URI/id for that session's contact rows
 * (session_id, data_id, requester_uid), one per data id in the order given.
 */
class ContactsPickerSessionProviderStandIn : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        require(uri.pathSegments == listOf("session")) { "Unknown URI $uri" }
        val dataIds = checkNotNull(values?.getAsString("data_ids")) { "data_ids missing" }
        val db = database(context!!)
        db.beginTransaction()
        try {
            val sessionId =
                db.insertOrThrow(
                    "session",
                    null,
                    ContentValues().apply {
                        put("data_ids", dataIds)
                        put("requester_uid", values.getAsInteger("requester_uid"))
                    },
                )
            dataIds.split(',').filter { it.isNotBlank() }.forEachIndexed { position, dataId ->
                db.insertOrThrow(
                    "session_data",
                    null,
                    ContentValues().apply {
                        put("session_id", sessionId)
                        put("position", position)
                        put("data_id", dataId.trim().toLong())
                    },
                )
            }
            db.setTransactionSuccessful()
            return ContentUris.withAppendedId(uri, sessionId)
        } finally {
            db.endTransaction()
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor {
        val segments = uri.pathSegments
        val where = mutableListOf<String>()
        val args = mutableListOf<String>()
        val table =
            when {
                segments == listOf("session") -> "session"
                segments.size == 2 && segments[0] == "session" -> {
                    where += "session_id = ?"
                    args += segments[1].toLong().toString()
                    "view_session_data"
                }
                else -> throw IllegalArgumentException("Unknown URI $uri")
            }
        if (selection != null) {
            where += "($selection)"
            args += selectionArgs.orEmpty()
        }
        return database(context!!).query(
            table,
            projection,
            where.joinToString(" AND ").ifEmpty { null },
            args.toTypedArray(),
            null,
            null,
            sortOrder ?: if (table == "session") "_id" else "position",
        )
    }

    override fun getType(uri: Uri): String? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException()

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = throw UnsupportedOperationException()

    private class Helper(context: Context) : SQLiteOpenHelper(context, null, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE session (_id INTEGER PRIMARY KEY AUTOINCREMENT, data_ids TEXT NOT NULL, " +
                    "requester_uid INTEGER)"
            )
            db.execSQL(
                "CREATE TABLE session_data (session_id INTEGER NOT NULL, position INTEGER NOT NULL, " +
                    "data_id INTEGER NOT NULL)"
            )
            db.execSQL(
                "CREATE VIEW view_session_data AS SELECT session_id, position, data_id, requester_uid " +
                    "FROM session_data JOIN session ON session._id = session_data.session_id"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    companion object {
        private val databases = PerAppDatabase(::Helper)

        /** The authority a session for [userId] is inserted at: "userId@AUTHORITY". */
        fun authorityForUser(userId: Int): String = "$userId@${ContactsPickerSessionContract.AUTHORITY}"

        private fun database(context: Context): SQLiteDatabase = databases.get(context)
    }
}
