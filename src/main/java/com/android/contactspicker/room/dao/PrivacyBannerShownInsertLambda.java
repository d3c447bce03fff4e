/*
 * Writes one privacy_banner_shown row for the app uid and MIME types held in shown, using the
 * dao's converter to store the list as a single long. The dao and shown fields must be set before
 * invoke, which always returns Unit.
 */
package com.android.contactspicker.room.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.android.contactspicker.room.entity.PrivacyBannerShown;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrivacyBannerShownInsertLambda implements Function1 {
    public PrivacyBannerShownDao_Impl dao;
    public PrivacyBannerShown shown;

    public PrivacyBannerShownInsertLambda() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object _connection) {
        PrivacyBannerShownDao_Impl dao = this.dao;
        PrivacyBannerShown shown = this.shown;
        SQLiteConnection connection = (SQLiteConnection) _connection;
        // A null shown writes nothing and still returns Unit.
        if (shown != null) {
            // OR IGNORE skips a row that breaks a table constraint instead of throwing;
            // try-with-resources closes the statement either way.
            try (SQLiteStatement statement = connection.prepare("INSERT OR IGNORE INTO `privacy_banner_shown` (`_id`,`app_uid`,`mime_types`) VALUES (nullif(?, 0),?,?)")) {
                // A zero id lets SQLite assign the row id.
                statement.bindLong(1, 0L);
                statement.bindLong(2, shown.getAppUid());
                statement.bindLong(3, dao.__mimeTypeConverter.fromMimeTypeList(shown.getMimeTypes()));
                statement.step();
            }
        }
        return Unit.INSTANCE;
    }
}
