/*
 * Part of the stand-in providers (test host only): one SQLite database per application and user,
 * so a new application (a new test) starts empty and each profile keeps its own rows.
 */
package com.android.contactspicker.stubs

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class PerAppDatabase(private val open: (Context) -> SQLiteOpenHelper) {
    private val helpers = mutableMapOf<Int, SQLiteOpenHelper>()
    private var helperContext: Context? = null

    /** The rows of [userId] in the app of [context]. */
    @Synchronized
    fun get(context: Context, userId: Int = 0): SQLiteDatabase {
        val app = context.applicationContext
        if (helperContext !== app) {
            helpers.values.forEach { it.close() }
            helpers.clear()
            helperContext = app
        }
        return helpers.getOrPut(userId) { open(app) }.writableDatabase
    }
}
