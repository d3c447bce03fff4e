/*
 * Function run on a database connection that executes the query in sql, binding the app uid to
 * parameter 1 and the converter-encoded mime-type list to parameter 2, and returns a Boolean. All
 * fields must be set before invoke, and the query's first column decides the answer.
 */
package com.android.contactspicker.room.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Runs {@link #sql} for {@link #appUid} and {@link #mimeTypes}; true if the first column is non-zero. */
public final class PrivacyBannerShownExistsBlock implements Function1 {
  public String sql;

  public int appUid;

  public PrivacyBannerShownDao_Impl dao;

  public List mimeTypes;

  @Override
  public final Object invoke(Object _connection) {
    String sql = this.sql;
    final int appUid = this.appUid;
    final PrivacyBannerShownDao_Impl dao = this.dao;
    final List mimeTypes = this.mimeTypes;
    final SQLiteConnection connection = (SQLiteConnection) _connection;
    final SQLiteStatement _stmt = connection.prepare(sql);
    try {
      _stmt.bindLong(1, appUid);
      _stmt.bindLong(2, dao.__mimeTypeConverter.fromMimeTypeList(mimeTypes));
      // A query that returns no row gives false.
      if (_stmt.step()) {
        boolean _tmp;
        // Any non-zero value in the first column, such as 1 or 3, counts as true.
        if ((int) _stmt.getLong(0) != 0) {
          _tmp = true;
        }
        else {
          _tmp = false;
        }
        return Boolean.valueOf(_tmp);
      }
      return Boolean.valueOf(false);
    } finally {
      // The statement is closed on every path, including exceptions.
      _stmt.close();
    }
  }
}
