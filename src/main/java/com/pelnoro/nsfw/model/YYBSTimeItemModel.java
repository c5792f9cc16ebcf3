/*
 * Holds one bookable time slot: start, end, a display label and the places left, all as strings.
 * rest_count must be parsed before any numeric check; "0" means no places remain.
 */
package com.pelnoro.nsfw.model;

/**
 * 预约办税时间段Model
 * 
 */
public class YYBSTimeItemModel {

	private String start_time;// 开始时间
	private String end_time;// 结束时间
	private String time;// 时间段
	private String rest_count;// 剩余预约名额

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getRest_count() {
		return rest_count;
	}

	public void setRest_count(String rest_count) {
		this.rest_count = rest_count;
	}
}
