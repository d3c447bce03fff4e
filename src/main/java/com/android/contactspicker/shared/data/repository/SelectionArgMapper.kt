package com.android.contactspicker.shared.data.repository

import com.android.contactspicker.shared.data.model.MimeType

/**
 * kind picks the mapping: 0 and 1 give a "?" placeholder, 3 gives Unit, and every other kind
 * returns the MIME type's value.
 */
class SelectionArgMapper(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                // The cast only checks the type: a value of another type throws
                // ClassCastException.
                value as Long
                "?"
            }
            1 -> {
                value as MimeType
                "?"
            }
            2 -> {
                val mime = value as MimeType
                mime.value
            }
            3 -> {
                value as Long
                Unit
            }
            else -> {
                val mime = value as MimeType
                mime.value
            }
        }
    }
}
