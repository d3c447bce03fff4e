package com.android.contactspicker.data.repository

import androidx.room.util.performSuspending
import com.android.contactspicker.room.dao.PrivacyBannerShownDao_Impl
import com.android.contactspicker.room.dao.PrivacyBannerShownExistsBlock
import com.android.contactspicker.room.dao.PrivacyBannerShownInsertBlock
import com.android.contactspicker.room.entity.PrivacyBannerShown
import com.android.contactspicker.shared.data.model.MimeType

/** Remembers which app has been shown the privacy banner for which data fields. */
class PrivacyBannerRepositoryImpl {
    /** Set by the factory. */
    lateinit var dao: PrivacyBannerShownDao_Impl

    /** True when the banner was shown to [appUid] for exactly these [mimeTypes]. */
    suspend fun hasPrivacyBannerBeenShown(appUid: Int, mimeTypes: List<MimeType>): Boolean =
        performSuspending(dao.__db, true, false) { connection ->
            PrivacyBannerShownExistsBlock()
                .apply {
                    sql = "SELECT EXISTS(SELECT 1 FROM privacy_banner_shown WHERE app_uid = ? AND mime_types = ?)"
                    this.appUid = appUid
                    this.dao = this@PrivacyBannerRepositoryImpl.dao
                    this.mimeTypes = mimeTypes
                }
                .invoke(connection) as Boolean
        }

    /** Records that the banner was shown to [appUid] for [mimeTypes]; a repeat is ignored. */
    suspend fun markPrivacyBannerShown(appUid: Int, mimeTypes: List<MimeType>) {
        performSuspending(dao.__db, false, true) { connection ->
            PrivacyBannerShownInsertBlock()
                .apply {
                    this.dao = this@PrivacyBannerRepositoryImpl.dao
                    shown = PrivacyBannerShown(appUid = appUid, mimeTypes = mimeTypes)
                }
                .invoke(connection)
        }
    }
}
