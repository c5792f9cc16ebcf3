/*
 * Static fields, so the counts are shared by every user of the class and start null.
 */
package com.pelnoro.nsfwlib.model;

public class Page {

	/**
	 * （totalNumber:总条数    totalPage:总页数）
	 */
	public static Integer totalNumber,totalPage;
}
