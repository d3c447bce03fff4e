package com.android.contactspicker.data.repository

import android.content.Context

/**
 * Writes picker sessions (the selected data ids and the requester's uid) to the contacts picker
 * session provider; see [insertSession] and [createSession].
 */
class ContactsPickerSessionProviderRepositoryImpl {
    /** The application context, set by the factory. */
    lateinit var context: Context
}
