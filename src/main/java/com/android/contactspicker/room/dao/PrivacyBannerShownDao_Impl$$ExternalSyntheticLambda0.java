package com.android.contactspicker.room.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.android.contactspicker.room.entity.PrivacyBannerShown;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class PrivacyBannerShownDao_Impl$$ExternalSyntheticLambda0 implements Function1 {
    public /* synthetic */ PrivacyBannerShownDao_Impl f$0;
    public /* synthetic */ PrivacyBannerShown f$1;

    public /* synthetic */ PrivacyBannerShownDao_Impl$$ExternalSyntheticLambda0() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PrivacyBannerShownDao_Impl impl = this.f$0;
        PrivacyBannerShown shown = this.f$1;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // A null entity writes nothing, and Unit is still returned.
        if (shown != null) {
            // OR IGNORE skips a row that would break a uniqueness constraint instead of failing.
            try (SQLiteStatement statement = connection.prepare("INSERT OR IGNORE INTO `privacy_banner_shown` (`_id`,`app_uid`,`mime_types`) VALUES (nullif(?, 0),?,?)")) {
                // A zero id lets SQLite assign the row id.
                statement.bindLong(1, 0L);
                statement.bindLong(2, shown.getAppUid());
                // The MIME type list is stored as the converter's long value, so lookups must
                // encode lists the same way.
                statement.bindLong(3, impl.__mimeTypeConverter.fromMimeTypeList(shown.getMimeTypes()));
                statement.step();
            }
        }
        return Unit.INSTANCE;
    }
}
