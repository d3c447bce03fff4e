package com.android.contactspicker.room.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Reports whether a banner row exists for this app uid and encoded MIME type list.
 */
public final /* synthetic */ class PrivacyBannerShownDao_Impl$$ExternalSyntheticLambda1 implements Function1 {
    public /* synthetic */ PrivacyBannerShownDao_Impl f$0;
    public /* synthetic */ int f$1;
    public /* synthetic */ List f$2;

    public /* synthetic */ PrivacyBannerShownDao_Impl$$ExternalSyntheticLambda1() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PrivacyBannerShownDao_Impl impl = this.f$0;
        int appUid = this.f$1;
        List mimeTypes = this.f$2;
        SQLiteConnection connection = (SQLiteConnection) obj;
        SQLiteStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM privacy_banner_shown WHERE app_uid = ? AND mime_types = ?)");
        Boolean exists = null;
        try {
            statement.bindLong(1, appUid);
            // Matches only when the list encodes to the same long it had when inserted.
            statement.bindLong(2, impl.__mimeTypeConverter.fromMimeTypeList(mimeTypes));
            if (statement.step()) {
                // Any nonzero count is taken as true.
                Integer value = statement.isNull(0) ? null : (int) statement.getLong(0);
                if (value != null) {
                    exists = value.intValue() != 0;
                }
            }
        } finally {
            // Runs even when binding or stepping throws.
            statement.close();
        }
        // Null when no row was read or the column was null; otherwise the found flag.
        return exists;
    }
}
