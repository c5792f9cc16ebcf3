/*
 * Holds one expert-appointment entry: the expert, the date, the consultation category, whether it
 * is booked or signed in, and the booker's name, phone and time. id and the sign-in flag are
 * read-only. name, date, category and isAppoint are public fields that callers change directly.
 */
package com.pelnoro.nsfw.model;

/**
 * 专家预约列表Model
 * 
 */
public class ZJYYModel {

	private String id;// 预约id
	public String name;// 专家名字
	public String date;// 预约日期
	public String category;// 咨询类别
	public boolean isAppoint;// 是否已预约
	private boolean isSign;// 是否已签到
	private String appoint_name;// 预约人
	private String appoint_phone;// 预约人电话
	private String appoint_date;// 预约时间

	public String getId() {
		return id;
	}

	public String getDate() {
		return date;
	}

	public boolean isSign() {
		return isSign;
	}

	public String getAppoint_name() {
		return appoint_name;
	}

	public void setAppoint_name(String appoint_name) {
		this.appoint_name = appoint_name;
	}

	public String getAppoint_phone() {
		return appoint_phone;
	}

	public void setAppoint_phone(String appoint_phone) {
		this.appoint_phone = appoint_phone;
	}

	public String getAppoint_date() {
		return appoint_date;
	}

	public void setAppoint_date(String appoint_date) {
		this.appoint_date = appoint_date;
	}
}
