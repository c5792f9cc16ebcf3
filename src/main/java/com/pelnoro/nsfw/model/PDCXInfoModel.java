/*
 * Wraps raw queue fields and turns them into display text in the getters. Only pos is returned
 * unchanged.
 */
package com.pelnoro.nsfw.model;

import android.text.TextUtils;

public class PDCXInfoModel {

	private String revenueno;
	private String pos;
	private String busno;
	private String timeleft;
	private String curtime;

	/**
	 * Trims revenueno and parses it as an int, then maps 1 to 17 to the name of the matching
	 * numbered tax office. For example, "3" gives the third office. Any other integer, such as 0
	 * or 18, falls back to the first office.
	 */
	public String getRevenueno() {
		String fwsj = "";
		// A null revenueno throws NullPointerException here. Non-numeric text such as "A" throws
		// NumberFormatException, so the getter never reaches the switch.
		int fwslb = Integer.parseInt(revenueno.trim());
		switch (fwslb) {
		case 1:
			fwsj = "第一税务所";
			break;
		case 2:
			fwsj = "第二税务所";
			break;
		case 3:
			fwsj = "第三税务所";
			break;
		case 4:
			fwsj = "第四税务所";
			break;
		case 5:
			fwsj = "第五税务所";
			break;
		case 6:
			fwsj = "第六税务所";
			break;
		case 7:
			fwsj = "第七税务所";
			break;
		case 8:
			fwsj = "第八税务所";
			break;
		case 9:
			fwsj = "第九税务所";
			break;
		case 10:
			fwsj = "第十税务所";
			break;
		case 11:
			fwsj = "第十一税务所";
			break;
		case 12:
			fwsj = "第十二税务所";
			break;
		case 13:
			fwsj = "第十三税务所";
			break;
		case 14:
			fwsj = "第十四税务所";
			break;
		case 15:
			fwsj = "第十五税务所";
			break;
		case 16:
			fwsj = "第十六税务所";
			break;
		case 17:
			fwsj = "第十七税务所";
			break;

		default:
			fwsj = "第一税务所";
			break;
		}
		return fwsj;
	}

	public void setRevenueno(String revenueno) {
		this.revenueno = revenueno;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	/**
	 * Accepts both zero-padded and plain codes, so "02" and "2" both give the invoice-management
	 * label. Empty, null or any unlisted code such as "05" returns "".
	 */
	public String getBusno() {
		String ywmc = "";
		if (TextUtils.isEmpty(busno)) {
			ywmc = "";
		} else if (busno.equals("01") || busno.equals("1")) {
			ywmc = "纳税申报";
		} else if (busno.equals("02") || busno.equals("2")) {
			ywmc = "发票管理";
		} else if (busno.equals("03") || busno.equals("3")) {
			ywmc = "涉税受理";
		} else if (busno.equals("04") || busno.equals("4")) {
			ywmc = "一窗多能";
		}
		return ywmc;
	}

	public void setBusno(String busno) {
		this.busno = busno;
	}

	/**
	 * Turns a null timeleft into "" and otherwise returns it unchanged.
	 */
	public String getTimeleft() {
		String timeleftStr = "";
		if (TextUtils.isEmpty(timeleft)) {
			timeleftStr = "";
		} else {
			timeleftStr = timeleft;
		}
		return timeleftStr;
	}

	public void setTimeleft(String timeleft) {
		this.timeleft = timeleft;
	}

	/**
	 * Extracts hours and minutes from curtime and returns "" when it is null or empty.
	 */
	public String getCurtime() {
		String timeleftStr = "";
		if (TextUtils.isEmpty(curtime)) {
			timeleftStr = "";
		} else {
			// Drops the first 11 characters and the last 2. For a 21-character value laid out as
			// yyyy-MM-dd HH:mm:ss.S this keeps "HH:mm:ss", and "14:05:00" becomes "14:05". Values
			// shorter than 18 characters throw StringIndexOutOfBoundsException.
			String str = curtime.substring(11, curtime.length() - 2);
			timeleftStr = str.substring(0, 2) + ":" + str.substring(3, 5);
		}
		return timeleftStr;
	}

	public void setCurtime(String curtime) {
		this.curtime = curtime;
	}

}
