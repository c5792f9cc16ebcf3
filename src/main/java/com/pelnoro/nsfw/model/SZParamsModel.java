/*
 * Holds a start date and nsrnm, plus a sign derived from both when the object is built. The stored
 * sign is MD5.getMD5Str of one combined text.
 */
package com.pelnoro.nsfw.model;

import com.pelnoro.nsfw.fx.old.MD5;

public class SZParamsModel {
	private String from_date;
	private String nsrnm;
	private String sign;

	public SZParamsModel(String from_date, String nsrnm, String sign) {
		super();
		this.from_date = from_date;
		this.nsrnm = nsrnm;
		// The sign argument is not stored. For from_date "D" and nsrnm "N" the hashed text is
		// "from_date = D+ nsrnm = N", with no space before the plus. Neither setter recomputes
		// sign.
		this.sign = MD5.getMD5Str("from_date = " + from_date + "+ nsrnm = "
				+ nsrnm);
	}

	public String getFrom_date() {
		return from_date;
	}

	public void setFrom_date(String from_date) {
		this.from_date = from_date;
	}

	public String getNsrnm() {
		return nsrnm;
	}

	public void setNsrnm(String nsrnm) {
		this.nsrnm = nsrnm;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
