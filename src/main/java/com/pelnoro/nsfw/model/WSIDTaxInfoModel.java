/*
 * Plain holder of four strings for one document record: sl_rq, wszl_mc, the wsh number and a
 * status. There is no parsing, so dates and status codes stay as raw text.
 */
package com.pelnoro.nsfw.model;

public class WSIDTaxInfoModel {
	private String sl_rq;
	private String wszl_mc;
	private String wsh;
	private String status;

	public String getSl_rq() {
		return sl_rq;
	}

	public void setSl_rq(String sl_rq) {
		this.sl_rq = sl_rq;
	}

	public String getWszl_mc() {
		return wszl_mc;
	}

	public void setWszl_mc(String wszl_mc) {
		this.wszl_mc = wszl_mc;
	}

	public String getWsh() {
		return wsh;
	}

	public void setWsh(String wsh) {
		this.wsh = wsh;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
