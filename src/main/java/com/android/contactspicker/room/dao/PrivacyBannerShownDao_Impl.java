/*
 * Holds the database, the insert adapter and the MIME type converter, which the DAO's query
 * lambdas read through their owner field.
 */
package com.android.contactspicker.room.dao;

import androidx.room.RoomDatabase;

import com.android.contactspicker.room.converter.MimeTypeConverter;

public final class PrivacyBannerShownDao_Impl {
    public RoomDatabase __db;
    public PrivacyBannerShownInsertAdapter __insertAdapterOfPrivacyBannerShown;
    public MimeTypeConverter __mimeTypeConverter;
}
