/*
 * Opens the app's SQLite database and creates or migrates the mark, session, queue and favorites
 * tables. share lazily builds one shared instance from the application object. onUpgrade applies
 * each version step that the old version has not yet reached.
 */
package com.pelnoro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelnoro.nsfw.favorites.FavoritesDao;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.dao.QueneDao;
import com.pelnoro.nsfwlib.dao.SessionDao;

import wyp.library.tools.WypLog;
import wyp.library.tools.WypStringTool;

public class NsfwDbHelper extends SQLiteOpenHelper
{
	private final static String	TAG				= NsfwDbHelper.class.getSimpleName();

	private static final int	DB_VERSION		= 9;
	private static String		DB_NAME;

	private static NsfwDbHelper	mShare;

	public static NsfwDbHelper share()
	{
		// The name is the package name with dots replaced, e.g. a.b.c gives a_b_c.db, and it must
		// be set before the constructor passes it to the superclass.
		if (WypStringTool.isEmpty(DB_NAME))
			DB_NAME = NsfwApplication.share.getPackageName().replace(".", "_") + ".db";

		if (mShare == null)
			mShare = new NsfwDbHelper(NsfwApplication.share);
		return mShare;
	}

	private NsfwDbHelper(Context context)
	{
		super(context, DB_NAME, null, DB_VERSION);
		WypLog.e(TAG, "db_name=" + DB_NAME + ", db_version=" + DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(MarkDao.CREATE_DB_SQL());
		db.execSQL(SessionDao.CREATE_DB_SQL());
		db.execSQL(QueneDao.CREATE_DB_SQL());
		db.execSQL(FavoritesDao.CREATE_DB_SQL());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// The steps run in order and independently, so upgrading from 1 to 9 runs all three, while
		// versions 4 to 8 add nothing.
		if (oldVersion < 2 && newVersion >= 2)
		{
			__change4Version2(db);
		}

		if (oldVersion < 3 && newVersion >= 3)
		{
			__change4Version3(db);
		}

		if (oldVersion < 9 && newVersion >= 9)
		{
			__change4Version9(db);
		}
	}

	private void __change4Version2(SQLiteDatabase db)
	{
		db.execSQL(SessionDao.CREATE_DB_SQL());
		db.execSQL(QueneDao.CREATE_DB_SQL());
	}

	private void __change4Version3(SQLiteDatabase db)
	{
		// Errors are printed and swallowed, so an existing table does not stop the later upgrade
		// steps.
		try
		{
			db.execSQL(FavoritesDao.CREATE_DB_SQL());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void __change4Version9(SQLiteDatabase db)
	{
		// As with version 3, a failed ALTER, such as when the column already exists, is logged and
		// the upgrade continues.
		try
		{
			db.execSQL("ALTER TABLE tbl_mark_cno ADD is_read integer DEFAULT 0");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
