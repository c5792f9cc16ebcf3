package com.pelnoro.nsfw.model;

/**
 * 办税日历Model (征期日期, yyyy-MM-dd)
 * 
 */
public class CalendarModel {

	private String date;// 征期日期

	public String getDate() {
		return date;
	}
}
