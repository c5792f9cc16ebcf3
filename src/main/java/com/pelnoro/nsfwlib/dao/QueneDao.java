/*
 * Holds the create statement for tbl_queue; none of the access methods below touch the database.
 */
package com.pelnoro.nsfwlib.dao;

import java.util.ArrayList;
import java.util.HashMap;

public class QueneDao extends YwAbsDao {
	public static final String CREATE_DB_SQL() {
		return "CREATE TABLE IF NOT EXISTS tbl_queue(id integer primary key autoincrement, yyid varchar(40),  user_id varchar(40), return_msg varchar(4000), json varchar(4000), valid_time long, queue_type integer, arg_1 varchar(4000), arg_2 varchar(4000))";
	}
	
	public void markQueue(String userid, int queueType, String returnMsg, String json,
			long validTime, String... args) {
		
	}

	/**
	 * Returns null whatever the arguments, so callers must check for null before iterating.
	 */
	public ArrayList<HashMap<String, Object>> getQueue(String userid, int queueType) {
		return null;
	}
	
	public HashMap<String, Object> getQueueByYyid(String userid, int yyid) {
		return null;
	}
}
