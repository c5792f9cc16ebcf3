/*
 * Keeps each user's saved news items in the tbl_news_collection SQLite table. Every method gets a
 * database from the shared NsfwDbHelper, runs one statement, and passes the database to the
 * inherited closeDatabase in finally. Rows are identified by user_id plus news_id, and add
 * consults isExist first so that it does not insert a pair twice. The read methods turn each row
 * into a NewsModel whose time is rebuilt from the stored millisecond value. On an exception they
 * print the stack trace and return null, or false, instead of throwing.
 */
package com.pelnoro.nsfw.favorites;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnoro.db.NsfwDbHelper;
import com.pelnoro.nsfwlib.dao.YwAbsDao;
import com.pelnoro.nsfwlib.model.NewsModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FavoritesDao extends YwAbsDao {
    /**
     * The table has no primary key or unique constraint. A user and news pair stays single only
     * when rows are written through add. The date column holds epoch milliseconds.
     */
    public static final String CREATE_DB_SQL() {
        return "CREATE TABLE IF NOT EXISTS tbl_news_collection(user_id varchar(40),news_id varchar(40),title varchar(100),date long)";
    }

    public Boolean isExist(String userId, String newsId) {
        SQLiteDatabase __db = null;
        try {
            boolean __returnBool = false;
            __db = NsfwDbHelper.share().getReadableDatabase();
            // count() always yields exactly one row, so moveToFirst succeeds and column 0 holds
            // the number of matches.
            Cursor __cursor = __db.rawQuery("SELECT count(news_id) FROM tbl_news_collection WHERE user_id=? AND news_id=?", new String[]{userId, newsId});
            __cursor.moveToFirst();
            int __result = (int) __cursor.getLong(0);
            this.closeCursor(__cursor);
            // A count of 0 means the item is not saved. Any count of 1 or more means it is.
            if (__result < 1) {
                __returnBool = false;
            } else {
                __returnBool = true;
            }
            return __returnBool;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.closeDatabase(__db);
        }
        // Reached only when the query threw. The error reads as "not saved", so add goes on and
        // inserts.
        return false;

    }

    public ArrayList<NewsModel> search(String __userId, String __searchTitle) {
        SQLiteDatabase __db = null;
        ArrayList<NewsModel> returnNewsArray = new ArrayList<NewsModel>();
        try {

            __db = NsfwDbHelper.share().getReadableDatabase();
            // The search text is wrapped in % wildcards, so an empty string matches every title
            // the user saved. For example, "tax" becomes "%tax%". A null search becomes "%null%",
            // and any % or _ the user types also acts as a wildcard. Rows come back oldest first.
            Cursor __cursor = __db.rawQuery("SELECT * FROM tbl_news_collection WHERE user_id=? AND title LIKE ? ORDER BY date", new String[]{__userId, "%" + __searchTitle + "%"});
            while (__cursor.moveToNext()) {
                NewsModel newsModel = new NewsModel();
                newsModel.title = __cursor.getString(__cursor.getColumnIndex("title"));
                newsModel.id = __cursor.getString(__cursor.getColumnIndex("news_id"));
                // A fresh Calendar is set from the stored epoch milliseconds, so the model carries
                // the time the item was saved.
                newsModel.time = Calendar.getInstance();
                Date date = new Date(__cursor.getLong(__cursor.getColumnIndex("date")));
                newsModel.time.setTime(date);
                returnNewsArray.add(newsModel);
            }
            this.closeCursor(__cursor);
            return returnNewsArray;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.closeDatabase(__db);
        }
        // Returned only after an exception, so callers must handle null as well as an empty list.
        return null;
    }

    public void add(String userId, String newsId, String title) {
        SQLiteDatabase __db = null;
        try {
            // isExist opens and closes its own readable database before the writable one is taken
            // here. When the pair already exists, __db stays null and closeDatabase receives null.
            if (!this.isExist(userId, newsId)) {
                __db = NsfwDbHelper.share().getWritableDatabase();
                // The current epoch milliseconds are stored, and this value orders the results of
                // findAll and search.
                __db.execSQL("INSERT INTO tbl_news_collection(user_id,news_id,title,date) VALUES(?,?,?,?)", new Object[]{userId, newsId, title, new Date().getTime()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.closeDatabase(__db);
        }
    }

    /**
     * 查询收藏的相关信息
     *
     * @return NewsModel 集合
     */
    public ArrayList<NewsModel> findAll(String userID) {
        SQLiteDatabase __db = null;
        ArrayList<NewsModel> returnNewsArray = new ArrayList<NewsModel>();
        try {

            __db = NsfwDbHelper.share().getReadableDatabase();
            // Same row mapping as search, but with no title filter, so it returns every saved item
            // of the user, oldest first.
            Cursor __cursor = __db.rawQuery("SELECT * FROM tbl_news_collection WHERE user_id=?  ORDER BY date", new String[]{userID});
            while (__cursor.moveToNext()) {
                NewsModel newsModel = new NewsModel();
                newsModel.title = __cursor.getString(__cursor.getColumnIndex("title"));
                newsModel.id = __cursor.getString(__cursor.getColumnIndex("news_id"));
                newsModel.time = Calendar.getInstance();
                Date date = new Date();
                date.setTime(__cursor.getLong(__cursor.getColumnIndex("date")));
                newsModel.time.setTime(date);
                returnNewsArray.add(newsModel);
            }
            this.closeCursor(__cursor);
            return returnNewsArray;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.closeDatabase(__db);
        }
        // Returned only after an exception, never for a user with no saved items; that user gets
        // an empty list.
        return null;
    }



    /**
     * 删除收藏
     */
    public void delete(String userID,String newsID) {
        SQLiteDatabase __db = null;
        try {
            __db = NsfwDbHelper.share().getWritableDatabase();
            // Removes every row for the pair. If none exists, it does nothing and reports no
            // error.
            __db.execSQL("DELETE from tbl_news_collection where user_id=? and news_id=?", new Object[]{userID,newsID});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.closeDatabase(__db);
        }
    }
}
