/*
 * Function run on a database connection that writes one privacy-banner-shown row from the entity
 * in its fields, using the DAO's mime-type converter. Both fields must be set before invoke. A
 * null entity writes nothing, and every call returns Unit.
 */
package com.android.contactspicker.room.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.android.contactspicker.room.entity.PrivacyBannerShown;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/** Inserts {@link #shown} with INSERT OR IGNORE on the connection passed to {@link #invoke}. */
public final class PrivacyBannerShownInsertBlock implements Function1 {
  public PrivacyBannerShownDao_Impl dao;

  public PrivacyBannerShown shown;

  @Override
  public final Object invoke(Object _connection) {
    final PrivacyBannerShownDao_Impl dao = this.dao;
    PrivacyBannerShown shown = this.shown;
    final SQLiteConnection connection = (SQLiteConnection) _connection;
    final PrivacyBannerShownInsertAdapter _insertAdapter = dao.__insertAdapterOfPrivacyBannerShown;
    if (shown != null) {
      // OR IGNORE lets a row that breaks a constraint be skipped silently; binding 0 to nullif(?,
      // 0) stores NULL as _id, so SQLite assigns the id.
      final SQLiteStatement _stmt = connection.prepare("INSERT OR IGNORE INTO `privacy_banner_shown` (`_id`,`app_uid`,`mime_types`) VALUES (nullif(?, 0),?,?)");
      try {
        PrivacyBannerShown entity = shown;
        _stmt.bindLong(1, 0L);
        _stmt.bindLong(2, entity.getAppUid());
        // The whole mime-type list is packed into one long by the DAO's converter and stored in a
        // single column.
        _stmt.bindLong(3, _insertAdapter.dao.__mimeTypeConverter.fromMimeTypeList(entity.getMimeTypes()));
        _stmt.step();
      } catch (Throwable e) {
        // On failure the statement is closed with the error kept attached before it is rethrown;
        // on success it is closed below.
        AutoCloseableKt.closeFinally(_stmt, e);
        throw e;
      }
      _stmt.close();
    }
    return Unit.INSTANCE;
  }
}
