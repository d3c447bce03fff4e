package com.android.contactspicker.config

import com.android.contactspicker.shared.data.model.MimeType

/** All possible errors found while validating new config set from client */
data class ContactsPickerConfigError(
    val errorType: ConfigErrorType,
    val message: String,

    // parsedAction and parsedMimeTypes are populated if they are successfully parsed from the
    // uri in the supplied intent.
    val parsedAction: ContactsPickerAction?,
    val parsedMimeTypes: List<MimeType?>?,
    val parsedMatchAll: Boolean,
)
