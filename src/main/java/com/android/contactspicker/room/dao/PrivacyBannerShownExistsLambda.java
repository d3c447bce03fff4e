/*
 * Runs on a supplied SQLite connection and reports whether privacy_banner_shown already holds a
 * row for the given app uid and MIME type list. The dao, appUid and mimeTypes fields must be set
 * before invoke, which reads them once and returns a Boolean.
 */
package com.android.contactspicker.room.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PrivacyBannerShownExistsLambda implements Function1 {
    public PrivacyBannerShownDao_Impl dao;
    public int appUid;
    public List mimeTypes;

    public PrivacyBannerShownExistsLambda() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object _connection) {
        PrivacyBannerShownDao_Impl dao = this.dao;
        int appUid = this.appUid;
        List mimeTypes = this.mimeTypes;
        SQLiteConnection connection = (SQLiteConnection) _connection;
        SQLiteStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM privacy_banner_shown WHERE app_uid = ? AND mime_types = ?)");
        Boolean exists = null;
        try {
            statement.bindLong(1, appUid);
            // The list is matched through the converter's long encoding, so only a row whose
            // stored value equals that encoding counts.
            statement.bindLong(2, dao.__mimeTypeConverter.fromMimeTypeList(mimeTypes));
            if (statement.step()) {
                // A missing row or a NULL column leaves exists null; any nonzero value, such as 1,
                // becomes true.
                Integer value = statement.isNull(0) ? null : (int) statement.getLong(0);
                if (value != null) {
                    exists = value.intValue() != 0;
                }
            }
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            statement.close();
        }
        return exists;
    }
}
