package com.android.contactspicker.data.repository

import com.android.contactspicker.room.dao.PrivacyBannerShownDao_Impl

/** Remembers which app has been shown the privacy banner for which data fields. */
class PrivacyBannerRepositoryImpl {
    /** Set by the factory. */
    lateinit var dao: PrivacyBannerShownDao_Impl
}
