/*
 * Reads the platform contacts provider for one user and turns cursor rows into picker contact
 * models, either as full lists with address-book section headers or as filtered search results.
 * getContacts chooses a URI and projection for each query mode, asks the provider for address-book
 * index extras, and sorts by the primary sort key. createHeaderIterator expands the index titles
 * and counts into one header per row, and the row loops record a header for each contact id. Email
 * and phone rows are merged per contact through ContactBuilder, while display-name and custom
 * queries go through parseDisplayNameContactsGrouped. searchContacts appends the query text as a
 * path segment to filter URIs. context and contentResolver must be assigned before any call, and
 * the query methods open and close their own cursors.
 */
package com.android.contactspicker.shared.data.repository

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.telephony.TelephonyManager
import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.R
import com.android.contactspicker.config.ContactsPickerQueryMode
import com.android.contactspicker.config.`ContactsPickerQueryMode$Custom`
import com.android.contactspicker.config.`ContactsPickerQueryMode$DisplayNamesOnly`
import com.android.contactspicker.config.`ContactsPickerQueryMode$EmailsOnly`
import com.android.contactspicker.config.`ContactsPickerQueryMode$PhonesOnly`
import com.android.contactspicker.shared.data.model.Contact
import com.android.contactspicker.shared.data.model.ContactGroupingMetadata
import com.android.contactspicker.shared.data.model.DisplayNameContact
import com.android.contactspicker.shared.data.model.EmailContact
import com.android.contactspicker.shared.data.model.EmailEntry
import com.android.contactspicker.shared.data.model.GroupedContactsData
import com.android.contactspicker.shared.data.model.PhoneContact
import com.android.contactspicker.shared.data.model.PhoneEntry
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.sequences.iterator

/**
 * Holds no state besides the two lateinit dependencies, so each query is independent. Every cursor
 * opened here is closed through use, both on return and on exception.
 */
class ContactsQueryRepositoryImpl {

    /**
     * Supplies the placeholder string, resources for type labels, the package manager and the
     * telephony service. Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Every provider query goes through this resolver, so it must be set before the first call to
     * any query method.
     */
    lateinit var contentResolver: ContentResolver

    /**
     * Collects the data rows of a single contact while a data cursor is being read.
     */
    private data class ContactBuilder(
        val displayName: String,
        val profilePictureUri: String?,
        val isFavorite: Boolean,
        val lookupKey: String,
        val displayNameSource: Int,
    ) {
        /**
         * Filled only by the email branch of getContacts, one entry per kept data row, in cursor
         * order.
         */
        val emails = mutableListOf<EmailEntry>()
        /**
         * Filled only by the phone branch; the list is deduplicated by distinctByPhoneNumber only
         * when it is turned into a PhoneContact.
         */
        val phones = mutableListOf<PhoneEntry>()
    }

    companion object {
        /**
         * parseDisplayNameContacts looks up these columns by name, so their order here is not
         * relied on. The same projection serves the DisplayNamesOnly and Custom fetches and the
         * Custom search.
         */
        val DISPLAY_NAME_FETCH_PROJECTION =
            arrayOf(
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
                ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
                ContactsContract.Contacts.STARRED,
                ContactsContract.Contacts.LOOKUP_KEY,
                ContactsContract.Contacts.DISPLAY_NAME_SOURCE,
            )

        /**
         * The email branch of getContacts reads these columns by name. TYPE and LABEL are needed
         * together to build the localized label of each address.
         */
        @Suppress("InlinedApi")
        val EMAIL_FETCH_PROJECTION =
            arrayOf(
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY,
                ContactsContract.CommonDataKinds.Email.PHOTO_THUMBNAIL_URI,
                ContactsContract.CommonDataKinds.Email.STARRED,
                ContactsContract.CommonDataKinds.Email.LOOKUP_KEY,
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email._ID,
                ContactsContract.CommonDataKinds.Email.TYPE,
                ContactsContract.CommonDataKinds.Email.LABEL,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_SOURCE,
            )

        /**
         * The phone branch of getContacts reads these columns by name. TYPE and LABEL feed
         * Phone.getTypeLabel for each number.
         */
        @Suppress("InlinedApi")
        val PHONE_FETCH_PROJECTION =
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY,
                ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                ContactsContract.CommonDataKinds.Phone.STARRED,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_SOURCE,
            )

        /**
         * searchWithFilter reads these columns by position, so the order must stay: contact id,
         * name, photo, lookup key, number, data row id, name source. These match the factory
         * parameters in that order. There is no STARRED column, and the phone search factory sets
         * isFavorite to false.
         */
        @Suppress("InlinedApi")
        val PHONE_FILTER_PROJECTION =
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY,
                ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                ContactsContract.Data.LOOKUP_KEY,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_SOURCE,
            )

        /**
         * Same positional layout as PHONE_FILTER_PROJECTION, with the email ADDRESS in slot 4 and
         * the email row id in slot 5, because searchWithFilter reads by index.
         */
        @Suppress("InlinedApi")
        val EMAIL_FILTER_PROJECTION =
            arrayOf(
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY,
                ContactsContract.CommonDataKinds.Email.PHOTO_THUMBNAIL_URI,
                ContactsContract.Data.LOOKUP_KEY,
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email._ID,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_SOURCE,
            )

        /**
         * Used only by the DisplayNamesOnly search, which reads the columns by name. There is no
         * STARRED column here either, so those results are never marked as favorites.
         */
        @Suppress("InlinedApi")
        val DISPLAY_NAME_FILTER_PROJECTION =
            arrayOf(
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
                ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
                ContactsContract.Data.LOOKUP_KEY,
                ContactsContract.Contacts.DISPLAY_NAME_SOURCE,
            )

        /**
         * Extracts the raw contact grouping data (section titles and their counts) from the
         * cursor's extras.
         */
        private fun Cursor.getRawContactGroupingData(): Pair<Array<String>, IntArray> {
            // The titles array is one of the extras the provider fills in when
            // EXTRA_ADDRESS_BOOK_INDEX is requested; a missing entry comes back as null.
            @Suppress("UsePropertyAccessSyntax")
            val indexTitles = extras.getStringArray(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX_TITLES)

            // Each count gives how many consecutive rows, in sort order, fall under the title at
            // the same index.
            @Suppress("UsePropertyAccessSyntax")
            val indexCounts = extras.getIntArray(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX_COUNTS)

            // Missing arrays become empty ones, so createHeaderIterator yields nothing and every
            // caller falls back to "?" for each row.
            return (indexTitles ?: emptyArray<String>()) to (indexCounts ?: IntArray(0))
        }

        /**
         * Returns the original name when it is not blank, otherwise [R.string.no_name_placeholder].
         */
        internal fun displayNameOrNoNamePlaceholder(name: String?, context: Context): String {
            // Example: null, "" or "   " give the placeholder, while " Ann " is returned unchanged
            // and not trimmed.
            return name?.takeIf { it.isNotBlank() } ?: context.getString(R.string.no_name_placeholder)
        }

        /**
         * Ensures the given URI has the user ID appended if necessary.
         */
        fun Uri.maybeAddUserId(userId: Int): Uri {
            // When the platform call returns null, error throws IllegalStateException, which
            // aborts the whole query for that user.
            return ContentProvider.maybeAddUserId(this, userId)
                ?: error("Failed to add userId $userId to URI $this")
        }

        /**
         * Adds the user ID to the thumbnail URI string, or returns null for a blank string.
         */
        fun String?.uriStringWithUserId(userId: Int): String? {
            // null, "" and whitespace-only photo values all map to null, so the contact carries no
            // picture URI.
            return if (isNullOrBlank()) {
                null
            } else {
                // The parsed thumbnail URI gets the user id added and is turned back into a string
                // for the model.
                Uri.parse(this).maybeAddUserId(userId).toString()
            }
        }

        /**
         * Returns a lazy iterator that provides the section header for each contact in the cursor.
         */
        internal fun createHeaderIterator(titles: Array<String>, counts: IntArray): Iterator<String> {
            // The sequence builder produces headers only as next() is called, so no list with one
            // entry per row is built up front.
            return iterator {
                // Pairs titles and counts only up to the shorter array. Example: titles [A, B, C]
                // with counts [2, 1] yields A, A, B, and C is never produced.
                val size = titles.size.coerceAtMost(counts.size)
                for (i in 0 until size) {
                    val count = counts[i]
                    val title = titles[i]
                    // A zero or negative count makes repeat run no times, so that title produces
                    // no header at all.
                    repeat(count) { yield(title) }
                }
            }
        }
    }

    /**
     * Retrieves the country code of the current network, falling back to the default locale's
     * country and finally to "US".
     */
    fun getDeviceCountryIso(): String {
        // Without the telephony feature the TelephonyManager is never consulted and only the
        // locale is used.
        return if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            val tm = context.getSystemService(TelephonyManager::class.java)
            // A missing service or an empty network country falls through to the locale. Example:
            // network "" and locale country "FR" give "FR"; both empty give "US".
            tm?.networkCountryIso?.takeIf { it.isNotEmpty() }
                ?: Locale.getDefault().country.ifEmpty { "US" }
        } else {
            Locale.getDefault().country.ifEmpty { "US" }
        }
    }

    /**
     * Lightweight check to see if the user has any contacts.
     */
    suspend fun hasAnyContacts(userId: Int): Boolean = withContext(Dispatchers.IO) {
        // Queries the contacts table directly, without address-book index extras, because only row
        // existence matters.
        val uri = ContactsContract.Contacts.CONTENT_URI
        // LIMIT 1 is appended to the sort-order string so the query asks for at most one row.
        val cursor =
            contentResolver.query(
                uri.maybeAddUserId(userId),
                arrayOf(ContactsContract.Contacts._ID),
                null,
                null,
                "${ContactsContract.Contacts._ID} LIMIT 1"
            )
        cursor?.use {
            // moveToFirst is true only when at least one row exists; a null cursor gives false
            // through the elvis operator.
            it.moveToFirst()
        } ?: false
    }

    /**
     * Builds one DisplayNameContact per cursor row, in cursor order, and calls onNewContactFound
     * with each id before building the contact. The grouped parser relies on that callback to
     * consume exactly one header per row. Columns are found by name, and rows with blank lookup
     * keys are not filtered out here.
     */
    private fun Cursor.parseDisplayNameContacts(
        userId: Int,
        onNewContactFound: (Long) -> Unit,
    ): List<DisplayNameContact> {

        val idCol = getColumnIndex(ContactsContract.Contacts._ID)
        val nameCol = getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY)
        val photoCol = getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI)
        val starredCol = getColumnIndex(ContactsContract.Contacts.STARRED)
        val lookupCol = getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY)
        val nameSourceCol = getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_SOURCE)

        val result = mutableListOf<DisplayNameContact>()

        while (moveToNext()) {
            val id = getLong(idCol)
            onNewContactFound(id)
            val displayName = displayNameOrNoNamePlaceholder(getString(nameCol), context)
            val photo = getString(photoCol)
            // Any STARRED value other than 1 counts as not a favorite.
            val isStarred = getInt(starredCol) == 1
            val lookup = getString(lookupCol)
            val nameSource = getInt(nameSourceCol)

            // The thumbnail URI gets the user id added, or becomes null when it is blank.
            result +=
                DisplayNameContact(
                    id = id,
                    displayName = displayName,
                    displayNameSource = nameSource,
                    profilePictureUri = photo.uriStringWithUserId(userId),
                    isFavorite = isStarred,
                    lookupKey = lookup,
                )
        }

        return result
    }

    /**
     * Maps each row's contact id to the next header from the index extras. Once the counts run
     * out, "?" is used. Example: titles [A, B] with counts [1, 1] and three rows give A, B and
     * then "?".
     */
    private fun Cursor.parseDisplayNameContactsGrouped(
        userId: Int,
    ): GroupedContactsData {

        val (indexTitles, indexCounts) = this.getRawContactGroupingData()

        val headerIterator = createHeaderIterator(indexTitles, indexCounts)
        // MutableLongObjectMap keys on primitive longs, so ids are not boxed for each row.
        val contactIdToSectionMap = MutableLongObjectMap<String>()

        val contacts =
            this.parseDisplayNameContacts(userId) { contactId ->
                val header = if (headerIterator.hasNext()) headerIterator.next() else "?"
                // A repeated id overwrites its earlier header, so the last row seen for that id
                // decides its section.
                contactIdToSectionMap[contactId] = header
            }

        // Contacts and their section map are returned together, so the section for each id can be
        // looked up in the metadata.
        return GroupedContactsData(
            contacts,
            ContactGroupingMetadata().apply { this.contactIdToSectionMap = contactIdToSectionMap },
        )
    }

    /**
     * Queries contacts from the device's address book based on the specified [ContactsPickerQueryMode]
     * for the given [userId]. The query is performed on the IO dispatcher.
     *
     * This method handles different types of queries:
     * 1. [EmailsOnly]: Fetches contacts' names along with their email addresses.
     * 2. [PhonesOnly]: Fetches contacts' names along with their phone numbers.
     * 3. [DisplayNamesOnly]: Fetches only the display names of contacts.
     * 4. [Custom]: Uses a custom MIME type filter to find and retrieve relevant contact information.
     *
     * @param queryMode The mode determining what information about the contacts should be retrieved
     *                  (e.g., only display names, or also include email addresses or phone numbers).
     * @param userId The ID of the user whose contacts are being queried.
     * @return The contacts available for the specified query mode, together with their section headers.
     */
    suspend fun getContacts(
        queryMode: ContactsPickerQueryMode,
        userId: Int,
    ): GroupedContactsData = withContext(Dispatchers.IO) {
        // The object modes are matched by equality with their INSTANCE, and Custom is matched by
        // type because it carries mimetypes and a match flag.
        when (queryMode) {
            `ContactsPickerQueryMode$EmailsOnly`.INSTANCE -> {
                // Requesting the address-book index makes the cursor extras carry the section
                // titles and counts that createHeaderIterator expands.
                val uri =
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI
                        .buildUpon()
                        .appendQueryParameter(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX, "true")
                        .build()

                // Sorting by SORT_KEY_PRIMARY ascending keeps rows in the same order that the
                // index counts describe, so each row lines up with its header.
                val emailCursor =
                    contentResolver.query(
                        uri.maybeAddUserId(userId),
                        EMAIL_FETCH_PROJECTION,
                        null,
                        null,
                        ContactsContract.Contacts.SORT_KEY_PRIMARY + " ASC",
                    )

                // A null cursor gives GroupedContactsData.EMPTY; otherwise use closes the cursor
                // after the result is built.
                emailCursor?.use {
                    // mutableMapOf keeps insertion order, so contacts come out in the order their
                    // first kept email row appeared, which follows the sort key.
                    val contactsMap = mutableMapOf<Long, ContactBuilder>()
                    val contactIdToSectionMap = MutableLongObjectMap<String>()
                    // emailCursor and it are the same cursor here, so the extras are read from the
                    // cursor being iterated.
                    val (indexTitles, indexCounts) = emailCursor.getRawContactGroupingData()
                    val headerIterator = createHeaderIterator(indexTitles, indexCounts)

                    val contactIdIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID)
                    val nameIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY)
                    val photoIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Email.PHOTO_THUMBNAIL_URI)
                    val starredIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Email.STARRED)
                    val lookupIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Email.LOOKUP_KEY)
                    val addressIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)
                    val idIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Email._ID)
                    val typeIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE)
                    val labelIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL)
                    val nameSourceIdx =
                        it.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_SOURCE)

                    while (it.moveToNext()) {
                        // The header is taken before the skip check, so every row, kept or not,
                        // advances the iterator. This keeps the iterator in step with the cursor
                        // position; moving it below the continue would shift the headers of every
                        // later row.
                        val header = if (headerIterator.hasNext()) headerIterator.next() else "?"
                        val contactId = it.getLong(contactIdIdx)
                        val displayName = displayNameOrNoNamePlaceholder(it.getString(nameIdx), context)
                        val email = it.getString(addressIdx)
                        val lookupKey = it.getString(lookupIdx)

                        // Rows with a null or blank address, or without a lookup key, are dropped.
                        // A contact whose rows are all dropped appears neither in the list nor in
                        // the section map.
                        if (email == null || email.isBlank() || lookupKey.isNullOrBlank()) {
                            continue
                        }

                        // getTypeLabel turns the type code, or the custom label for a custom type,
                        // into display text using the context resources.
                        val entry =
                            EmailEntry(
                                id = it.getLong(idIdx),
                                address = email,
                                label =
                                    CommonDataKinds.Email
                                        .getTypeLabel(
                                            context.resources,
                                            it.getInt(typeIdx),
                                            it.getString(labelIdx),
                                        ).toString(),
                            )

                        // Later kept rows of the same contact overwrite this, so the contact ends
                        // up in the section of its last kept row.
                        contactIdToSectionMap[contactId] = header

                        // Only the first kept row of a contact creates the builder. Its name,
                        // photo, starred flag, lookup key and name source are read from that row,
                        // and later rows only add entries.
                        val builder =
                            contactsMap.getOrPut(contactId) {
                                ContactBuilder(
                                    displayName = displayName,
                                    profilePictureUri = it.getString(photoIdx).uriStringWithUserId(userId),
                                    isFavorite = it.getInt(starredIdx) == 1,
                                    lookupKey = lookupKey,
                                    displayNameSource = it.getInt(nameSourceIdx),
                                )
                            }

                        // Each kept row adds one address. Email mode keeps the addresses as they
                        // are, with no deduplication step.
                        builder.emails += entry
                    }

                    // Iterating the insertion-ordered map yields one EmailContact per contact id,
                    // in first-seen order.
                    val contacts =
                        contactsMap.map { (id, b) ->
                            EmailContact(
                                id = id,
                                displayName = b.displayName,
                                displayNameSource = b.displayNameSource,
                                profilePictureUri = b.profilePictureUri,
                                isFavorite = b.isFavorite,
                                lookupKey = b.lookupKey,
                                emails = b.emails,
                            )
                        }

                    GroupedContactsData(
                        contacts,
                        ContactGroupingMetadata().apply {
                            this.contactIdToSectionMap = contactIdToSectionMap
                        },
                    )
                } ?: GroupedContactsData.EMPTY
            }

            // Mirrors the email branch, but reads numbers from the phone data table and
            // deduplicates each contact's numbers at the end.
            `ContactsPickerQueryMode$PhonesOnly`.INSTANCE -> {
                val uri =
                    CommonDataKinds.Phone.CONTENT_URI
                        .buildUpon()
                        .appendQueryParameter(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX, "true")
                        .build()

                val phoneCursor =
                    contentResolver.query(
                        uri.maybeAddUserId(userId),
                        PHONE_FETCH_PROJECTION,
                        null,
                        null,
                        ContactsContract.Contacts.SORT_KEY_PRIMARY + " ASC",
                    )

                phoneCursor?.use {
                    // Grouping extras are read before the loop; as in the email branch, missing
                    // arrays lead to "?" headers.
                    val (indexTitles, indexCounts) = phoneCursor.getRawContactGroupingData()
                    val headerIterator = createHeaderIterator(indexTitles, indexCounts)

                    val contactsMap = mutableMapOf<Long, ContactBuilder>()
                    val contactIdToSectionMap = MutableLongObjectMap<String>()

                    val contactIdIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                    val nameIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY)
                    val photoIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI)
                    val starredIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.STARRED)
                    val lookupIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY)
                    val numberIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    val idIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
                    val typeIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)
                    val labelIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL)
                    val nameSourceIdx =
                        it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_SOURCE)

                    // The country ISO is computed once per query and passed to
                    // distinctByPhoneNumber for every contact, not once per row.
                    val contactCountryContext = getDeviceCountryIso()

                    while (it.moveToNext()) {
                        // The header is taken before the skip check for the same alignment reason
                        // as in the email branch: every row consumes one header.
                        val header = if (headerIterator.hasNext()) headerIterator.next() else "?"
                        val contactId = it.getLong(contactIdIdx)
                        val displayName = displayNameOrNoNamePlaceholder(it.getString(nameIdx), context)
                        val number = it.getString(numberIdx)
                        val lookupKey = it.getString(lookupIdx)

                        // Rows with a null or blank number, or without a lookup key, are dropped
                        // before any entry or section is recorded.
                        if (number == null || number.isBlank() || lookupKey.isNullOrBlank()) {
                            continue
                        }

                        val entry =
                            PhoneEntry(
                                id = it.getLong(idIdx),
                                number = number,
                                label =
                                    CommonDataKinds.Phone
                                        .getTypeLabel(
                                            context.resources,
                                            it.getInt(typeIdx),
                                            it.getString(labelIdx),
                                        ).toString(),
                            )

                        // The last kept row of a contact decides its section.
                        contactIdToSectionMap[contactId] = header

                        // The first kept row supplies the contact-level fields; later rows of the
                        // same id only append numbers.
                        val builder =
                            contactsMap.getOrPut(contactId) {
                                ContactBuilder(
                                    displayName = displayName,
                                    profilePictureUri = it.getString(photoIdx).uriStringWithUserId(userId),
                                    isFavorite = it.getInt(starredIdx) == 1,
                                    lookupKey = lookupKey,
                                    displayNameSource = it.getInt(nameSourceIdx),
                                )
                            }

                        builder.phones += entry
                    }

                    // Each contact's collected numbers pass through distinctByPhoneNumber with the
                    // device country ISO, and that call decides which entries remain.
                    val contacts =
                        contactsMap.map { (id, b) ->
                            PhoneContact(
                                id = id,
                                displayName = b.displayName,
                                displayNameSource = b.displayNameSource,
                                profilePictureUri = b.profilePictureUri,
                                isFavorite = b.isFavorite,
                                lookupKey = b.lookupKey,
                                phones = b.phones.distinctByPhoneNumber(contactCountryContext),
                            )
                        }

                    GroupedContactsData(
                        contacts,
                        ContactGroupingMetadata().apply {
                            this.contactIdToSectionMap = contactIdToSectionMap
                        },
                    )
                } ?: GroupedContactsData.EMPTY
            }

            // Reads the contacts table itself, one row per contact, and hands the cursor to
            // parseDisplayNameContactsGrouped.
            `ContactsPickerQueryMode$DisplayNamesOnly`.INSTANCE -> {
                val uri =
                    ContactsContract.Contacts.CONTENT_URI
                        .buildUpon()
                        .appendQueryParameter(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX, "true")
                        .build()
                val cursor =
                    contentResolver.query(
                        uri.maybeAddUserId(userId),
                        DISPLAY_NAME_FETCH_PROJECTION,
                        null,
                        null,
                        ContactsContract.Contacts.SORT_KEY_PRIMARY + " ASC",
                    )
                // A null cursor gives EMPTY; otherwise the grouped parser reads all rows before
                // use closes the cursor.
                cursor?.use {
                    it.parseDisplayNameContactsGrouped(userId)
                } ?: GroupedContactsData.EMPTY
            }

            is `ContactsPickerQueryMode$Custom` -> {
                // An empty mimetype list returns EMPTY right away without querying the provider.
                if (queryMode.mimetypes.isEmpty()) return@withContext GroupedContactsData.EMPTY
                // Builds a contacts/mimes path under the contacts authority. The mimetype values
                // are joined with commas, the match-all flag is sent as "true" or "false", and the
                // address-book index is requested so the rows can be grouped.
                val uri =
                    ContactsContract.AUTHORITY_URI
                        .buildUpon()
                        .appendPath("contacts")
                        .appendPath("mimes")
                        .appendQueryParameter(
                            "requested_mimetypes",
                            queryMode.mimetypes.joinToString(separator = ",") { it.value },
                        ).appendQueryParameter(
                            "match_all_mimetypes",
                            queryMode.matchAllRequestedMimeTypes.toString(),
                        ).appendQueryParameter(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX, "true")
                        .build()
                // Reuses the display-name projection, so the rows are parsed the same way as in
                // DisplayNamesOnly mode.
                val cursor =
                    contentResolver.query(
                        uri.maybeAddUserId(userId),
                        DISPLAY_NAME_FETCH_PROJECTION,
                        null,
                        null,
                        ContactsContract.Contacts.SORT_KEY_PRIMARY + " ASC",
                    )
                cursor?.use {
                    it.parseDisplayNameContactsGrouped(userId)
                } ?: GroupedContactsData.EMPTY
            }

            else -> error("Unknown query mode $queryMode")
        }
    }

    /**
     * Runs one filter query and turns each kept row into a Contact through factory, with no
     * merging by contact. Columns are read by their position in projection, so callers must pass
     * the seven-column layout of the filter projections. No sort order is given, so rows come in
     * the provider's default order. This runs on the caller's thread; searchContacts calls it
     * inside Dispatchers.IO.
     */
    private fun searchWithFilter(
        query: String,
        baseUri: Uri,
        projection: Array<String>,
        userId: Int,
        factory:
        (
            contactId: Long,
            displayName: String,
            photoUri: String?,
            lookupKey: String,
            displayNameSource: Int,
            dataId: Long,
            data1: String,
        ) -> Contact,
    ): List<Contact> {
        // appendPath encodes the query as a single path segment, so characters such as "/" or
        // spaces do not split the filter path.
        val uri = baseUri.buildUpon().appendPath(query).build()
        val results = mutableListOf<Contact>()

        val cursor = contentResolver.query(uri.maybeAddUserId(userId), projection, null, null, null)

        cursor?.use {
            // Index 0 must be the contact id column, and the following lines rely on the same
            // fixed positions for the other six columns.
            val idIdx = it.getColumnIndex(projection[0])
            val nameIdx = it.getColumnIndex(projection[1])
            val photoIdx = it.getColumnIndex(projection[2])
            val lookupIdx = it.getColumnIndex(projection[3])
            val dataIdx = it.getColumnIndex(projection[4])
            val dataIdIdx = it.getColumnIndex(projection[5])
            val nameSourceIdx = it.getColumnIndex(projection[6])

            while (it.moveToNext()) {
                val id = it.getLong(idIdx)
                val name = displayNameOrNoNamePlaceholder(it.getString(nameIdx), context)
                val photo = it.getString(photoIdx)
                val lookup = it.getString(lookupIdx)
                val data1 = it.getString(dataIdx)
                val dataId = it.getLong(dataIdIdx)
                val nameSource = it.getInt(nameSourceIdx)

                // Rows without a data value or a lookup key are skipped. Because there is no
                // merging, a contact with two matching numbers yields two separate Contact
                // results.
                if (data1 != null && !data1.isBlank() && lookup != null && !lookup.isBlank()) {
                    results += factory(id, name, photo, lookup, nameSource, dataId, data1)
                }
            }
        }

        return results
    }

    /**
     * Searches for contacts based on the provided query and query mode.
     * The search is performed asynchronously on the IO dispatcher.
     *
     * @param query The search string.
     * @param queryMode The mode defining the search context (e.g., Emails, Phones, DisplayNames).
     * @param userId The ID of the user profile to search within.
     * @return A list of matching [Contact]s.
     */
    suspend fun searchContacts(
        query: String,
        queryMode: ContactsPickerQueryMode,
        userId: Int,
    ): List<Contact> {
        // A blank query returns an empty list before any dispatcher switch or provider call.
        if (query.isBlank()) return emptyList()

        return withContext(Dispatchers.IO) {
            when (queryMode) {
                `ContactsPickerQueryMode$EmailsOnly`.INSTANCE -> {
                    // The email filter URI matches the query text against email data;
                    // searchWithFilter appends the text as a path segment.
                    val baseUri = ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI

                    // Each result holds a single address with a null label and isFavorite false,
                    // since the filter projection has no TYPE, LABEL or STARRED column.
                    searchWithFilter(
                        query = query,
                        baseUri = baseUri,
                        projection = EMAIL_FILTER_PROJECTION,
                        userId = userId,
                    ) { id, name, photo, lookup, nameSource, emailId, email ->

                        EmailContact(
                            id = id,
                            displayName = name,
                            displayNameSource = nameSource,
                            profilePictureUri = photo.uriStringWithUserId(userId),
                            isFavorite = false,
                            lookupKey = lookup,
                            emails =
                                listOf(
                                    EmailEntry(
                                        id = emailId,
                                        address = email,
                                        label = null,
                                    ),
                                ),
                        )
                    }
                }

                `ContactsPickerQueryMode$PhonesOnly`.INSTANCE -> {
                    // Phone search uses the phone filter URI with the positional
                    // PHONE_FILTER_PROJECTION.
                    val baseUri = ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI

                    // Each match becomes its own PhoneContact with one number, a null label and
                    // isFavorite false; no distinctByPhoneNumber step runs on search results.
                    searchWithFilter(
                        query = query,
                        baseUri = baseUri,
                        projection = PHONE_FILTER_PROJECTION,
                        userId = userId,
                    ) { id, name, photo, lookup, nameSource, phoneId, phoneNumber ->

                        PhoneContact(
                            id = id,
                            displayName = name,
                            displayNameSource = nameSource,
                            profilePictureUri = photo.uriStringWithUserId(userId),
                            isFavorite = false,
                            lookupKey = lookup,
                            phones =
                                listOf(
                                    PhoneEntry(
                                        id = phoneId,
                                        number = phoneNumber,
                                        label = null,
                                    ),
                                ),
                        )
                    }
                }

                `ContactsPickerQueryMode$DisplayNamesOnly`.INSTANCE -> {
                    // The query text is appended as an encoded path segment of the contacts filter
                    // URI.
                    val uri =
                        ContactsContract.Contacts.CONTENT_FILTER_URI
                            .buildUpon()
                            .appendPath(query)
                            .build()
                    val list = mutableListOf<DisplayNameContact>()
                    val cursor =
                        contentResolver.query(
                            uri.maybeAddUserId(userId),
                            DISPLAY_NAME_FILTER_PROJECTION,
                            null,
                            null,
                            null,
                        )
                    // This loop is written out instead of calling parseDisplayNameContacts because
                    // it skips rows with blank lookup keys and reads no STARRED column, which
                    // DISPLAY_NAME_FILTER_PROJECTION does not include.
                    cursor?.use {
                        val idCol = it.getColumnIndex(ContactsContract.Contacts._ID)
                        val nameCol = it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY)
                        val photoCol = it.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI)
                        val lookupCol = it.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY)
                        val nameSourceCol = it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_SOURCE)
                        while (it.moveToNext()) {
                            val id = it.getLong(idCol)
                            val name = displayNameOrNoNamePlaceholder(it.getString(nameCol), context)
                            val photo = it.getString(photoCol)
                            val lookup = it.getString(lookupCol)
                            val nameSource = it.getInt(nameSourceCol)

                            // Rows without a lookup key are left out of the search results.
                            if (lookup.isNullOrBlank()) {
                                continue
                            }
                            list.add(
                                DisplayNameContact(
                                    id = id,
                                    displayName = name,
                                    displayNameSource = nameSource,
                                    profilePictureUri = photo.uriStringWithUserId(userId),
                                    isFavorite = false,
                                    lookupKey = lookup,
                                ),
                            )
                        }
                    }
                    // return@withContext hands the list back as the result of the withContext
                    // block.
                    return@withContext list
                }

                is `ContactsPickerQueryMode$Custom` -> {
                    // Builds the contacts/mimes/filter path with the query as an encoded segment
                    // and the same mimetype and match-all parameters as getContacts. No
                    // address-book index is requested, because search results are not grouped.
                    val uri =
                        ContactsContract.AUTHORITY_URI
                            .buildUpon()
                            .appendPath("contacts")
                            .appendPath("mimes")
                            .appendPath("filter")
                            .appendPath(query)
                            .appendQueryParameter(
                                "requested_mimetypes",
                                queryMode.mimetypes.joinToString(separator = ",") { it.value },
                            ).appendQueryParameter(
                                "match_all_mimetypes",
                                queryMode.matchAllRequestedMimeTypes.toString(),
                            ).build()
                    val cursor =
                        contentResolver.query(
                            uri.maybeAddUserId(userId),
                            DISPLAY_NAME_FETCH_PROJECTION,
                            null,
                            null,
                            null,
                        )
                    // A null cursor becomes an empty list through orEmpty. The no-op callback is
                    // passed because search needs no section headers.
                    cursor
                        ?.use {
                            it.parseDisplayNameContacts(userId) {}
                        }.orEmpty()
                }

                else -> error("Unknown query mode $queryMode")
            }
        }
    }
}
