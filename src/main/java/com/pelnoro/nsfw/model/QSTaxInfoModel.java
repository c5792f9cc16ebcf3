/*
 * Holds one tax entry: a tax name, an amount and a due date. The due date is reformatted on each
 * read, while the other two fields pass through unchanged.
 */
package com.pelnoro.nsfw.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class QSTaxInfoModel {
	private String zsxmmc;// 税种名称
	private String se;// 税额
	private String xjrq;// 下缴日期

	public String getZsxmmc() {
		return zsxmmc;
	}

	public void setZsxmmc(String zsxmmc) {
		this.zsxmmc = zsxmmc;
	}

	public String getSe() {
		return se;
	}

	public void setSe(String se) {
		this.se = se;
	}

	/**
	 * Parses xjrq as yyyy-MM-dd and formats it with the default-locale date instance. On a
	 * ParseException the stack trace is printed and "" is returned, so callers get either
	 * formatted text or an empty string.
	 */
	public String getXjrq() {
		String xjrqStr = "";
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(this.xjrq);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The output pattern depends on the device locale, so the same stored value can display
		// differently on different devices.
		DateFormat dateFormat = DateFormat.getDateInstance();
		if (date != null) {
			xjrqStr = dateFormat.format(date); // 新的格式
		}
		return xjrqStr;
	}

	public void setXjrq(String xjrq) {
		this.xjrq = xjrq;
	}

}
