package com.android.contactspicker.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.android.contactspicker.shared.data.model.MimeType

/**
 * The unique index makes a second insert of the same uid and mime types pair a constraint
 * conflict.
 */
@Entity(
    tableName = "privacy_banner_shown",
    indices = [Index(value = ["app_uid", "mime_types"], unique = true)],
)
data class PrivacyBannerShown(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Int = 0,
    @ColumnInfo(name = "app_uid") val appUid: Int,
    @ColumnInfo(name = "mime_types") val mimeTypes: List<MimeType>,
)
