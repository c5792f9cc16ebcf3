/*
 * Records, in tbl_mark_cno, which items a user was given for a request and whether each was read.
 * mark inserts one row per (id, user, request) with is_read 0, readCno sets that exact row to 1,
 * and isRead, getReadNum and getLoadNum read the flags back. Each method opens the shared helper's
 * database, closes it in finally and catches every exception, which it prints before falling back
 * to false, 0 or no change.
 */
package com.pelnoro.nsfwlib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnoro.cno.YwCnoModel;
import com.pelnoro.db.NsfwDbHelper;
import com.pelnoro.nsfwlib.model.NewsModel;

import java.util.ArrayList;

public class MarkDao extends YwAbsDao {
    
    /**
     * The table has no key or unique constraint. One row per (id, user_id, request_id) holds only
     * because mark looks for a row before it inserts one.
     */
    public static final String CREATE_DB_SQL() {
        return "CREATE TABLE IF NOT EXISTS tbl_mark_cno(id varchar(40),user_id varchar(40),request_id varchar(1000), is_read integer DEFAULT 0)";
    }

    /**
     * Wraps each id in a NewsModel with the shared requestId and passes the array to the model
     * overload. The models are not returned, so the isRead values set there never reach this
     * caller.
     */
    public void mark(String userid, String requestId, String... cnos) {
        NewsModel[] cnoes = new NewsModel[cnos.length];
        for (int i = 0; i < cnoes.length; i++) {
            NewsModel cno = new NewsModel();
            cno.requestId = requestId;
            cno.id = cnos[i];
            cnoes[i] = cno;
        }
        this.mark(userid, cnoes);
    }
    /**
     * All lookups and inserts run in one transaction. If an exception is thrown part way,
     * setTransactionSuccessful is skipped and endTransaction rolls back the rows this call already
     * inserted.
     */
    public void mark(String userid, YwCnoModel... cnos) {
    	SQLiteDatabase db = null;
        try {
            db = NsfwDbHelper.share().getWritableDatabase();
            db.beginTransaction();
            for(YwCnoModel cno : cnos) {
            	Cursor cursor = db.rawQuery("SELECT is_read FROM tbl_mark_cno WHERE id=? AND user_id=? AND request_id=?", new String[] { cno.id, userid,
                        cno.requestId });
            	// An existing row is left as it is and only copies its flag into the model: a
            	// stored 1 sets isRead true and a stored 0 sets it false. A missing row is
            	// inserted with the column default of 0, and the model's isRead is left unchanged.
            	if (cursor.moveToFirst()) {
                    int result  = (int) cursor.getLong(0);
                    cno.isRead = result == 1;
                } else {
                    db.execSQL("INSERT INTO tbl_mark_cno(id, user_id, request_id) VALUES(?, ?, ?)", new Object[] { cno.id, userid, cno.requestId });
                }
                cursor.close();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction(db);
            closeDatabase(db);
        }
    }
    /**
     * Matches on id and user_id only, so a row from any request counts; if several rows match, the
     * first one SQLite returns decides. Returns false when there is no row or any step throws.
     */
    public boolean isRead(String userid, YwCnoModel cno) {
    	boolean result = false;
    	SQLiteDatabase db = null;
    	try {
    		db = NsfwDbHelper.share().getWritableDatabase();
			db.beginTransaction();
    		Cursor cursor = db.rawQuery("SELECT is_read FROM tbl_mark_cno WHERE id=? AND user_id=?", new String[] { cno.id, userid });
			if (cursor.moveToFirst()) {
                int i = (int) cursor.getLong(0);
                result = (i==1?true:false);
            }
			cursor.close();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			endTransaction(db);
			closeDatabase(db);
		}
    	return result;
    }
    /**
     * Changes only an existing row with the exact id, user and request, and inserts nothing. A cno
     * that was never passed to mark stays unrecorded.
     */
    public void readCno(String userid, YwCnoModel cno) {
    	SQLiteDatabase db = null;
    	try {
    		db = NsfwDbHelper.share().getWritableDatabase();
    		db.execSQL("UPDATE tbl_mark_cno SET is_read=1 WHERE id=? AND user_id=? AND request_id=?", new String[] { cno.id, userid, cno.requestId });
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			closeDatabase(db);
		}
    }
    
    @Deprecated
    private void markCno(String userid, String cno, String requestId) {
        SQLiteDatabase db = null;
        try {
            db = NsfwDbHelper.share().getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT count(id) FROM tbl_mark_cno WHERE id=? AND user_id=? AND request_id=?", new String[] { cno, userid,
                    requestId });
            cursor.moveToFirst();
            int result = (int) cursor.getLong(0);
            cursor.close();
            if (result < 1) {
                db.execSQL("INSERT INTO tbl_mark_cno(id, user_id, request_id) VALUES(?, ?, ?)", new Object[] { cno, userid, requestId });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase(db);
        }
    }

    /**
     * Counts rows for this request and user that have is_read 1. With cnos {"a","b"} the query
     * ends in AND id IN (?, ?) and the args are requestId, userid, "a", "b". With null or empty
     * cnos the id filter is dropped, so every read row of the request is counted.
     */
    public Integer getReadNum(String userid, String requestId, String... cnos) {
        Integer num = 0;
        SQLiteDatabase db = null;
        try {
            // values are bound as arguments; null is bound as the text "null"
            ArrayList<String> args = new ArrayList<String>();
            StringBuilder sql = new StringBuilder("SELECT count(id) FROM tbl_mark_cno \n");
            sql.append("WHERE request_id=? AND user_id =? AND is_read=1 \n");
            args.add(String.valueOf(requestId));
            args.add(String.valueOf(userid));
            if (cnos != null && cnos.length > 0) {
                sql.append("AND id IN (");
                int size = cnos.length;
                for (int i = 0; i < size; i++) {
                    sql.append("?");
                    args.add(String.valueOf(cnos[i]));
                    if (i < size - 1) {
                        sql.append(", ");
                    }
                }
                sql.append(")");
            }
            db = NsfwDbHelper.share().getReadableDatabase();
            Cursor cursor = db.rawQuery(sql.toString(), args.toArray(new String[0]));
            cursor.moveToFirst();
            num = (int) cursor.getLong(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase(db);
        }
        return num;
    }

    /**
     * Same query as getReadNum without the is_read filter, so it counts every row mark inserted
     * for this request and user, read or not.
     */
    public Integer getLoadNum(String userid, String requestId, String... cnos) {
        Integer num = 0;
        SQLiteDatabase db = null;
        try {
            ArrayList<String> args = new ArrayList<String>();
            StringBuilder sql = new StringBuilder("SELECT count(id) FROM tbl_mark_cno \n");
            sql.append("WHERE request_id=? AND user_id =?\n");
            args.add(String.valueOf(requestId));
            args.add(String.valueOf(userid));
            if (cnos != null && cnos.length > 0) {
                sql.append("AND id IN (");
                int size = cnos.length;
                for (int i = 0; i < size; i++) {
                    sql.append("?");
                    args.add(String.valueOf(cnos[i]));
                    if (i < size - 1) {
                        sql.append(", ");
                    }
                }
                sql.append(")");
            }
            db = NsfwDbHelper.share().getReadableDatabase();
            Cursor cursor = db.rawQuery(sql.toString(), args.toArray(new String[0]));
            cursor.moveToFirst();
            num = (int) cursor.getLong(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase(db);
        }
        return num;
    }

    

    @Deprecated
    private Integer getCnoReadNum(String userid, String requestId, String... cnoes) {
        Integer num = 0;
        if (cnoes != null && cnoes.length >= 1) {
            SQLiteDatabase db = null;
            try {
                ArrayList<String> args = new ArrayList<String>();
                StringBuilder sql = new StringBuilder("SELECT count(id) FROM tbl_mark_cno \n");
                sql.append("WHERE request_id=? AND user_id =?\n");
                args.add(String.valueOf(requestId));
                args.add(String.valueOf(userid));
                sql.append("AND id IN (");
                int size = cnoes.length;
                for (int i = 0; i < size; i++) {
                    sql.append("?");
                    args.add(String.valueOf(cnoes[i]));
                    if (i < size - 1) {
                        sql.append(", ");
                    }
                }
                sql.append(")");
                db = NsfwDbHelper.share().getReadableDatabase();
                Cursor cursor = db.rawQuery(sql.toString(), args.toArray(new String[0]));
                cursor.moveToFirst();
                num = (int) cursor.getLong(0);
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
        return num;
    }
}
