package com.android.contactspicker.shared.data.model

import androidx.annotation.Keep

/** Defines the types of MIME types that can be used in queries and data handling. */
@Keep
public enum class MimeType(public val value: String) {
  /**
   * Each value must be unique, because fromString returns the first entry whose value matches.
   */
  STRUCTURED_NAME("vnd.android.cursor.item/name"), // StructuredName.CONTENT_ITEM_TYPE

  PHONE("vnd.android.cursor.dir/phone_v2"), // Phone.CONTENT_TYPE

  EMAIL("vnd.android.cursor.dir/email_v2"); // Email.CONTENT_TYPE

  public companion object {
    /**
     * Converts a string value to a corresponding [MimeType] enum. Fails the check if the MIME type
     * is unknown or unsupported.
     */
    public fun fromString(value: String): MimeType {
      // The phone and email strings are matched directly. Any other string is looked up by value,
      // and an unknown one throws IllegalStateException.
      return when (value) {
        "vnd.android.cursor.dir/phone_v2" -> PHONE
        "vnd.android.cursor.dir/email_v2" -> EMAIL
        else -> entries.find { it.value == value }
      } ?: error("Unknown or unsupported mimetype: $value")
    }
  }
}
