/*
 * Plain holder of seven string counters, one per named section. Every getter and setter passes the
 * value straight through without parsing, so any numeric use needs conversion by the caller.
 */
package com.pelnoro.nsfw.model;

public class NewsNumModel {
	private String xxcx;
	private String zcfg;
	private String fcszl;
	private String xxgk;
	private String bszn;
	private String tzgg;
	private String ywbl;

	public String getYwbl() {
		return ywbl;
	}

	public void setYwbl(String ywbl) {
		this.ywbl = ywbl;
	}

	public String getXxcx() {
		return xxcx;
	}

	public void setXxcx(String xxcx) {
		this.xxcx = xxcx;
	}

	public String getZcfg() {
		return zcfg;
	}

	public void setZcfg(String zcfg) {
		this.zcfg = zcfg;
	}

	public String getXxgk() {
		return xxgk;
	}

	public void setXxgk(String xxgk) {
		this.xxgk = xxgk;
	}

	public String getBszn() {
		return bszn;
	}

	public void setBszn(String bszn) {
		this.bszn = bszn;
	}

	public String getFcszl() {
		return fcszl;
	}

	public void setFcszl(String fcszl) {
		this.fcszl = fcszl;
	}

	public String getTzgg() {
		return tzgg;
	}

	public void setTzgg(String tzgg) {
		this.tzgg = tzgg;
	}
}
