package com.android.contactspicker.data.model

/** Supported MIME types, each mapped to its string value. */
internal enum class MimeType(private val value: String) {
    PHONE("vnd.android.cursor.dir/phone_v2"),
    EMAIL("vnd.android.cursor.dir/email_v2");

    companion object {
        /**
         * Converts a string to a MimeType enum constant.
         *
         * @param value The string representation of the MimeType to convert.
         * @return The matching MimeType enum constant.
         * @throws IllegalArgumentException if the string is unknown.
         */
        fun fromString(value: String): MimeType {
            // Matching is exact and case-sensitive, so only these two strings map to a constant;
            // any other value, including a differently cased one, throws IllegalArgumentException.
            return when (value) {
                PHONE.value -> PHONE
                EMAIL.value -> EMAIL
                else -> entries.find { it.value == value }
                    ?: throw IllegalArgumentException("Unknown or unsupported mimetype: $value")
            }
        }
    }
}
