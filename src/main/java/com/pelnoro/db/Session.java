/*
 * Holds the logged-in user in one shared object, where a userId equal to the text of
 * Integer.MIN_VALUE means nobody is logged in. login and logout persist through SessionDao and
 * then update the fields to match.
 */
package com.pelnoro.db;

import android.database.sqlite.SQLiteDatabase;

import com.pelnoro.nsfwlib.dao.SessionDao;

import java.util.ArrayList;
import java.util.Calendar;

public class Session
{
	public String					userId	= String.valueOf(Integer.MIN_VALUE);
	public String					phone;
	public String					name;
	public String					ppp3r;
	public Calendar					lastLoginTime;

	public String[]					args;

	private static Session	session	= null;

	public static Session share()
	{
		if (session == null)
			session = new Session();
		return session;
	}

	private Session()
	{
		// Opening and closing a writable database makes NsfwDbHelper create or upgrade the tables
		// before any SessionDao call.
		NsfwDbHelper helper = NsfwDbHelper.share();
		SQLiteDatabase db = helper.getWritableDatabase();
		db.close();
	}

	public boolean isNsr()
	{
		return !userId.equalsIgnoreCase(String.valueOf(Integer.MIN_VALUE));
	}

	public void login(String userid, String phone, String userName, String ppp3r, String... args)
	{
		SessionDao sessionDao = new SessionDao();
		lastLoginTime = sessionDao.login(userid, phone, userName, ppp3r);

		// Fields change only when SessionDao.login returns a time, so a null time leaves the
		// previous user's state in place; args keeps its old value only when null is passed
		// explicitly.
		if (lastLoginTime != null)
		{
			this.phone = phone;
			name = userName;
			this.ppp3r = ppp3r;
			this.userId = userid;
			if (args != null)
				this.args = args;
		}
	}

	public void logout()
	{
		SessionDao sessionDao = new SessionDao();
		sessionDao.logout();

		userId = String.valueOf(Integer.MIN_VALUE);
		phone = null;
		name = null;
		ppp3r = null;
		lastLoginTime = null;
		args = null;
	}

	public ArrayList<String[]> beforeLogin()
	{
		SessionDao sessionDao = new SessionDao();
		return sessionDao.getUserArray();
	}

	public void markQueue(final int msgType, final String quene, final String setTime, final long berforeRemindTime, final String... classes)
	{
	}

	public void getQueue(final int queueType)
	{

	}
}
