/*
 * Stores hidden apps in one SQLite table keyed by package, so each package has at most one row.
 * findAll reads the rows back in rowid order as Cloned entries, save inserts or replaces by
 * package, and delete removes by package. Each method opens the database and closes it through
 * use, so an instance needs no separate close.
 */
package com.ralrator.lexiaotu.external.sql

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.Stack

/**
 * The hidden apps, kept in SQLite, one row per package. Callers make an instance wherever they
 * need one, so each call closes the database it opened.
 */
class ClonedService(context: Context) : SQLiteOpenHelper(context, "cloned.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE cloned (pkg TEXT PRIMARY KEY, name TEXT, icon TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun findAll(): Stack<Cloned> {
        val stack = Stack<Cloned>()
        readableDatabase.use { db ->
            db.query("cloned", arrayOf("name", "pkg", "icon"), null, null, null, null, "rowid").use {
                while (it.moveToNext()) {
                    // iconDraw is always null here and add is always true, since every stored row
                    // is a hidden app.
                    stack.add(Cloned(it.getString(0), it.getString(1), null, it.getString(2), true))
                }
            }
        }
        return stack
    }

    fun save(cloned: Cloned) {
        val values = ContentValues()
        values.put("pkg", cloned.pkg)
        values.put("name", cloned.name)
        values.put("icon", cloned.icon)
        // CONFLICT_REPLACE deletes the old row for the same pkg and inserts a new one, so saving a
        // package again moves it to the end of findAll's rowid order.
        writableDatabase.use { it.insertWithOnConflict("cloned", null, values, SQLiteDatabase.CONFLICT_REPLACE) }
    }

    fun delete(pkg: String) {
        writableDatabase.use { it.delete("cloned", "pkg = ?", arrayOf(pkg)) }
    }
}
