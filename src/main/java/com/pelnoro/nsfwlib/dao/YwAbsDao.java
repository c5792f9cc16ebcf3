/*
 * End a transaction or close a database or cursor and swallow any exception, including a null
 * argument's, so finally blocks can call them unconditionally.
 */
package com.pelnoro.nsfwlib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class YwAbsDao {
    protected void endTransaction(SQLiteDatabase db) {
        try {
            db.endTransaction();
        } catch (Exception e) {
        }
    }

    protected void closeDatabase(SQLiteDatabase db) {
        try {
            db.close();
        } catch (Exception e) {
        }
    }

    protected void closeCursor(Cursor cursor) {
        try {
            cursor.close();
        } catch (Exception e) {
        }
    }
}
