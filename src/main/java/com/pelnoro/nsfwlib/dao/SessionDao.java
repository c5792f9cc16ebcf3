/*
 * Keeps one tbl_session row per user and phone pair and records which pair is logged in. login
 * sets every row to logged out and then updates or inserts the given pair as logged in, all in one
 * transaction, so after it succeeds at most one row has state 1. logout clears every row, and
 * getUserArray lists the pairs with the most recent login first.
 */
package com.pelnoro.nsfwlib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnoro.db.NsfwDbHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class SessionDao extends YwAbsDao {
    public static final String LOGIN_STATE_LOGIN = "1";
    public static final String LOGIN_STATE_OUT = "0";

    /**
     * The state column is integer while the constants are the strings "1" and "0"; SQLite's
     * integer affinity stores them as the numbers 1 and 0.
     */
    public static final String CREATE_DB_SQL() {
        return "CREATE TABLE IF NOT EXISTS tbl_session(user_id varchar(40),phone varchar(30), name varchar(30), ppp3r varchar(50), state integer, last_login_time long, constraint pk_t2 primary key (user_id, phone))";
    }

    /**
     * 登陆
     * 
     * @param userid 用户id
     * @param phone 手机号
     * @param name 名字
     * @param php3r 存入 ppp3r 列
     * @return 最后登录时间
     */
    public Calendar login(String userid, String phone, String name, String php3r) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = NsfwDbHelper.share().getWritableDatabase();
            db.beginTransaction();
            // userid and phone are trimmed for lookup and storage, so " a" and "a" are the same
            // user. A null in either throws here, and the method returns null after rolling back.
            cursor = db.rawQuery("SELECT count(user_id) FROM tbl_session WHERE user_id=? AND phone=?", new String[] {
                    userid.trim(), phone.trim() });
            int result = 0;
            if (cursor.moveToFirst()) {
                result = (int) cursor.getLong(0);
            }
            boolean isExist = result > 0;
            // 退出其他
            db.execSQL("update tbl_session set state=?", new Object[] { LOGIN_STATE_OUT });
            Calendar lastCalendar = Calendar.getInstance();
            if (isExist) {
                // A repeat login refreshes only the time and state; the stored name and ppp3r keep
                // the values from the first insert.
                db.execSQL("update tbl_session set last_login_time=?,state=? WHERE user_id=? AND phone=?", new Object[] {
                        lastCalendar.getTime().getTime(), LOGIN_STATE_LOGIN, userid.trim(), phone.trim() });
            } else {
                // 如果不存在，则插入数据
                db.execSQL("insert into tbl_session values(?,?,?,?,?,?)",
                        new Object[] { userid.trim(), phone.trim(), name.trim(), php3r, LOGIN_STATE_LOGIN,
                                lastCalendar.getTime().getTime() });
            }
            db.setTransactionSuccessful();
            return lastCalendar;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeCursor(cursor);
            // If setTransactionSuccessful was not reached, ending the transaction here also rolls
            // back the logout of the other rows.
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
            closeDatabase(db);
        }
    }

    /**
     * 退出操作
     */
    public void logout() {
        SQLiteDatabase db = null;
        try {
            db = NsfwDbHelper.share().getWritableDatabase();
            // Sets every row to logged out, not just the current user's.
            db.execSQL("update tbl_session set state=?", new Object[] { LOGIN_STATE_OUT });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase(db);
        }
    }

    /**
     * Each entry is a two-element array of user_id then phone. A failure or an empty table gives
     * an empty list, never null.
     */
    public ArrayList<String[]> getUserArray() {
        ArrayList<String[]> returnArray = new ArrayList<String[]>();
        SQLiteDatabase db = null;
        try {
            db = NsfwDbHelper.share().getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from tbl_session order by last_login_time desc", null);
            while (cursor.moveToNext()) {
                ArrayList<String> temList = new ArrayList<String>();
                temList.add(cursor.getString(cursor.getColumnIndex("user_id")));
                temList.add(cursor.getString(cursor.getColumnIndex("phone")));
                returnArray.add(temList.toArray(new String[0]));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase(db);
        }
        return returnArray;
    }
}
