/*
 * Room database whose only declared DAO covers privacy_banner_shown records.
 */
package com.android.contactspicker.room.database;

import androidx.room.RoomDatabase;

import com.android.contactspicker.room.dao.PrivacyBannerShownDao_Impl;

public abstract class PrivacyBannerDatabase extends RoomDatabase {
    public abstract PrivacyBannerShownDao_Impl privacyBannerShownDao();
}
