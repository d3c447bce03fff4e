/*
 * Always throws an android SQLException whose text joins the code part from IntIntPair$$0.m, then
 * ", message: ", then the message.
 */
package androidx.sqlite;

import android.database.SQLException;

import androidx.collection.IntIntPair$$0;

public abstract class SQLite__SQLiteKt {
    public static final void throwSQLiteException(String message, int code) {
        String text = IntIntPair$$0.m("Error code: ", code).concat(", message: ".concat(message));
        throw new SQLException(text);
    }
}
