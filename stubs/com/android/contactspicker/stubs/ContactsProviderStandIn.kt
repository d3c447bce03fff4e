// Stand-in for the platform part: Robolectric has no contacts provider. This one answers, from
// its own SQLite rows, the ContactsContract URIs, projections and sort orders the picker's
// ContactsQueryRepositoryImpl uses. Tests register it with
// Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, authority) for
// ContactsContract.AUTHORITY (user 0) and for authorityForUser(userId) (the repository adds the
// user id); each user's rows are kept apart.
package com.android.contactspicker.stubs

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.AbstractCursor
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import java.io.File
import java.io.Reader
import java.text.Normalizer

/** A contacts provider over in-memory SQLite databases, one per user, shared by one app's instances. */
class ContactsProviderStandIn : ContentProvider() {
    /** The user of the authority this instance was registered for ("10@com.android.contacts" is user 10). */
    private var userId = 0

    override fun onCreate(): Boolean = true

    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        super.attachInfo(context, info)
        userId = info?.authority?.substringBefore('@', "0")?.toInt() ?: 0
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor {
        val where = mutableListOf<String>()
        val args = mutableListOf<String>()
        val segments = uri.pathSegments
        val table =
            when {
                segments == listOf("contacts") -> CONTACTS_VIEW
                segments.size == 3 && segments[0] == "contacts" && segments[1] == "filter" -> {
                    nameFilter(segments[2], where, args)
                    CONTACTS_VIEW
                }
                segments.size >= 2 && segments[0] == "contacts" && segments[1] == "mimes" -> {
                    mimeTypesFilter(uri, where, args)
                    if (segments.size == 4 && segments[2] == "filter") nameFilter(segments[3], where, args)
                    CONTACTS_VIEW
                }
                segments == listOf("data") -> DATA_VIEW
                segments.size >= 2 && segments[0] == "data" && segments[1] in KINDS -> {
                    val mimeType = KINDS.getValue(segments[1])
                    where += "mimetype = ?"
                    args += mimeType
                    if (segments.size == 4 && segments[2] == "filter") {
                        dataFilter(mimeType, segments[3], where, args)
                    }
                    DATA_VIEW
                }
                else -> throw IllegalArgumentException("Unknown URI $uri")
            }
        if (selection != null) {
            where += "($selection)"
            args += selectionArgs.orEmpty()
        }
        val cursor =
            database(context!!, userId).query(
                table,
                projection,
                where.joinToString(" AND ").ifEmpty { null },
                args.toTypedArray(),
                null,
                null,
                sortOrder,
            )
        if (uri.getBooleanQueryParameter(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX, false)) {
            addAddressBookIndex(cursor)
        }
        return cursor
    }

    /**
     * Every URI gives null here, unlike the platform contacts provider, which reports MIME types
     * such as Contacts.CONTENT_TYPE.
     */
    override fun getType(uri: Uri): String? = null

    /**
     * Every insert throws here, unlike the platform contacts provider, which accepts inserts such
     * as new rows at Data.CONTENT_URI; rows are added only through insertContact or loadCsv.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        throw UnsupportedOperationException("Use ContactsProviderStandIn.insertContact")

    /**
     * Throws for every URI, unlike the platform contacts provider, which deletes contacts and data
     * rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException()

    /**
     * Throws for every URI, unlike the platform contacts provider, which updates data rows.
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = throw UnsupportedOperationException()

    /** Matches names that start with [query] or have a word that does. */
    private fun nameFilter(query: String, where: MutableList<String>, args: MutableList<String>) {
        where += "(display_name LIKE ? OR display_name LIKE ?)"
        args += "$query%"
        args += "% $query%"
    }

    /** Matches by name, or by number digits (phones) or address start (emails). */
    private fun dataFilter(
        mimeType: String,
        query: String,
        where: MutableList<String>,
        args: MutableList<String>,
    ) {
        val digits = query.filter { it.isDigit() }
        if (mimeType == Phone.CONTENT_ITEM_TYPE && digits.isNotEmpty()) {
            where += "(display_name LIKE ? OR display_name LIKE ? OR $DIGITS_OF_DATA1 LIKE ?)"
            args += listOf("$query%", "% $query%", "%$digits%")
        } else {
            where += "(display_name LIKE ? OR display_name LIKE ? OR data1 LIKE ?)"
            args += listOf("$query%", "% $query%", "$query%")
        }
    }

    /**
     * Keeps contacts with data of any (or, with match_all_mimetypes=true, all) of the
     * requested_mimetypes, given as their dir types like Phone.CONTENT_TYPE.
     */
    private fun mimeTypesFilter(uri: Uri, where: MutableList<String>, args: MutableList<String>) {
        val requested =
            uri.getQueryParameter("requested_mimetypes").orEmpty().split(',').filter { it.isNotBlank() }.map {
                it.replace("vnd.android.cursor.dir/", "vnd.android.cursor.item/")
            }.distinct()
        val matchAll = uri.getBooleanQueryParameter("match_all_mimetypes", false)
        where +=
            "_id IN (SELECT contact_id FROM data WHERE mimetype IN (" +
                requested.joinToString(",") { "?" } +
                ") GROUP BY contact_id HAVING COUNT(DISTINCT mimetype) >= CAST(? AS INTEGER))"
        args += requested
        args += (if (matchAll) requested.size else 1).toString()
    }

    /** Puts the section titles and row counts of the rows, in row order, in the cursor's extras. */
    private fun addAddressBookIndex(cursor: Cursor) {
        val nameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY)
        if (nameColumn < 0) return
        val titles = mutableListOf<String>()
        val counts = mutableListOf<Int>()
        while (cursor.moveToNext()) {
            val title = sectionTitle(cursor.getString(nameColumn))
            if (titles.lastOrNull() == title) {
                counts[counts.lastIndex] = counts.last() + 1
            } else {
                titles += title
                counts += 1
            }
        }
        cursor.moveToPosition(-1)
        (cursor as AbstractCursor).extras =
            Bundle().apply {
                putStringArray(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX_TITLES, titles.toTypedArray())
                putIntArray(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX_COUNTS, counts.toIntArray())
            }
    }

    private class Helper(context: Context) : SQLiteOpenHelper(context, null, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, " +
                    "starred INTEGER NOT NULL DEFAULT 0, lookup TEXT, photo_thumb_uri TEXT, " +
                    "display_name_source INTEGER NOT NULL DEFAULT 0, sort_key TEXT)"
            )
            db.execSQL(
                "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER NOT NULL, " +
                    "mimetype TEXT NOT NULL, data1 TEXT, data2 INTEGER, data3 TEXT)"
            )
            db.execSQL(
                "CREATE VIEW $CONTACTS_VIEW AS SELECT _id, display_name, starred, lookup, photo_thumb_uri, " +
                    "display_name_source, sort_key FROM contacts"
            )
            db.execSQL(
                "CREATE VIEW $DATA_VIEW AS SELECT data._id AS _id, contact_id, mimetype, data1, data2, data3, " +
                    "display_name, starred, lookup, photo_thumb_uri, display_name_source, " +
                    "sort_key FROM data JOIN contacts ON contacts._id = data.contact_id"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    companion object {
        private const val CONTACTS_VIEW = "view_contacts"
        private const val DATA_VIEW = "view_data"
        private const val DIGITS_OF_DATA1 =
            "REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(data1, ' ', ''), '-', ''), '(', ''), ')', ''), '+', '')"
        private val KINDS = mapOf("phones" to Phone.CONTENT_ITEM_TYPE, "emails" to Email.CONTENT_ITEM_TYPE)

        private val databases = PerAppDatabase(::Helper)

        /** The authority the repository queries for [userId]: "userId@com.android.contacts". */
        fun authorityForUser(userId: Int): String = "$userId@${ContactsContract.AUTHORITY}"

        private val COMBINING_MARKS = Regex("\\p{Mn}+")

        private fun database(context: Context, userId: Int = 0): SQLiteDatabase = databases.get(context, userId)

        /** The name upper-cased with its accents dropped, so that É sorts and groups under E. */
        private fun sortKey(name: String): String =
            Normalizer.normalize(name, Normalizer.Form.NFD).replace(COMBINING_MARKS, "").uppercase()

        /** "#" for names that don't start with a letter, else the sort key's first letter. */
        private fun sectionTitle(name: String?): String {
            val first = name?.let(::sortKey)?.trimStart()?.firstOrNull()
            return if (first != null && first.isLetter()) first.toString() else "#"
        }

        /**
         * Adds a contact of [userId] with a name row, mobile [phones] and home [emails]; returns
         * its id. The data rows get their ids in the order given.
         */
        @JvmStatic
        @JvmOverloads
        fun insertContact(
            context: Context,
            name: String,
            starred: Boolean = false,
            phones: List<String> = emptyList(),
            emails: List<String> = emptyList(),
            userId: Int = 0,
        ): Long {
            val db = database(context, userId)
            db.beginTransaction()
            try {
                val contactId =
                    db.insertOrThrow(
                        "contacts",
                        null,
                        ContentValues().apply {
                            put("display_name", name)
                            put("starred", if (starred) 1 else 0)
                            put("display_name_source", ContactsContract.DisplayNameSources.STRUCTURED_NAME)
                            put("sort_key", sortKey(name))
                        },
                    )
                db.update(
                    "contacts",
                    ContentValues().apply { put("lookup", "standin-$contactId") },
                    "_id = ?",
                    arrayOf(contactId.toString()),
                )
                insertData(db, contactId, StructuredName.CONTENT_ITEM_TYPE, name, null)
                phones.forEach { insertData(db, contactId, Phone.CONTENT_ITEM_TYPE, it, Phone.TYPE_MOBILE) }
                emails.forEach { insertData(db, contactId, Email.CONTENT_ITEM_TYPE, it, Email.TYPE_HOME) }
                db.setTransactionSuccessful()
                return contactId
            } finally {
                db.endTransaction()
            }
        }

        private fun insertData(db: SQLiteDatabase, contactId: Long, mimeType: String, value: String, type: Int?) {
            db.insertOrThrow(
                "data",
                null,
                ContentValues().apply {
                    put("contact_id", contactId)
                    put("mimetype", mimeType)
                    put("data1", value)
                    put("data2", type)
                },
            )
        }

        /** The data ids of a contact's rows of [mimeType] (e.g. Phone.CONTENT_ITEM_TYPE), in id order. */
        @JvmStatic
        fun dataIds(context: Context, contactId: Long, mimeType: String): List<Long> =
            database(context)
                .query("data", arrayOf("_id"), "contact_id = ? AND mimetype = ?", arrayOf(contactId.toString(), mimeType), null, null, "_id")
                .use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.getLong(0)) } }

        /**
         * Loads contacts from CSV lines `name,starred,phones,emails`, phones and emails separated
         * by ';', starred as 1/true/yes. A first line starting with "name," is a header. Fields may
         * be double-quoted. Returns the ids of the contacts added for [userId], in file order.
         */
        @JvmStatic
        fun loadCsv(context: Context, reader: Reader, userId: Int = 0): List<Long> =
            reader.useLines { lines ->
                lines
                    .filter { it.isNotBlank() }
                    .filterIndexed { index, line -> !(index == 0 && line.startsWith("name,")) }
                    .map { line ->
                        val fields = splitCsvLine(line)
                        fun list(i: Int) = fields.getOrNull(i).orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
                        insertContact(
                            context,
                            name = fields[0],
                            starred = fields.getOrNull(1)?.trim()?.lowercase() in setOf("1", "true", "yes"),
                            phones = list(2),
                            emails = list(3),
                            userId = userId,
                        )
                    }
                    .toList()
            }

        @JvmStatic
        fun loadCsv(context: Context, file: File, userId: Int = 0): List<Long> =
            loadCsv(context, file.bufferedReader(), userId)

        private fun splitCsvLine(line: String): List<String> {
            val fields = mutableListOf<String>()
            val field = StringBuilder()
            var quoted = false
            var i = 0
            while (i < line.length) {
                val c = line[i]
                when {
                    quoted && c == '"' && line.getOrNull(i + 1) == '"' -> { field.append('"'); i++ }
                    c == '"' -> quoted = !quoted
                    c == ',' && !quoted -> { fields += field.toString(); field.clear() }
                    else -> field.append(c)
                }
                i++
            }
            fields += field.toString()
            return fields
        }
    }
}
