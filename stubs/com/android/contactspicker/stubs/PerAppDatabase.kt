/*
 * Part of the stand-in providers (test host only): one SQLite database per application, so a new
 * application (a new test) starts empty.
 */
package com.android.contactspicker.stubs

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class PerAppDatabase(private val open: (Context) -> SQLiteOpenHelper) {
    private var helper: SQLiteOpenHelper? = null
    private var helperContext: Context? = null

    /** The rows of the app of [context]. */
    @Synchronized
    fun get(context: Context): SQLiteDatabase {
        val app = context.applicationContext
        if (helper == null || helperContext !== app) {
            helper?.close()
            helper = open(app)
            helperContext = app
        }
        return helper!!.writableDatabase
    }
}
