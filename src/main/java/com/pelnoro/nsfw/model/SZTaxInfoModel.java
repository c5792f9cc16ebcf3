/*
 * Holds one tax item's descriptive strings: project name, item name, declarable month, period,
 * rate and attachment count and name. Only the two attachment getters alter what they return.
 */
package com.pelnoro.nsfw.model;

import android.text.TextUtils;

public class SZTaxInfoModel {
	private String zsxmmc;// 纳税项目名称
	private String zspmmc;// 征收品目名称
	private String kssbny;// 可申报月份
	private String nsqxdy;// 纳税期限
	private String sl;// 税率
	private String fjsl;// 附件（无扣）数量
	private String fjsmc;// 附件（无扣）名称

	public String getZsxmmc() {
		return zsxmmc;
	}

	public void setZsxmmc(String zsxmmc) {
		this.zsxmmc = zsxmmc;
	}

	public String getZspmmc() {
		return zspmmc;
	}

	public void setZspmmc(String zspmmc) {
		this.zspmmc = zspmmc;
	}

	public String getKssbny() {
		return kssbny;
	}

	public void setKssbny(String kssbny) {
		this.kssbny = kssbny;
	}

	public String getNsqxdy() {
		return nsqxdy;
	}

	public void setNsqxdy(String nsqxdy) {
		this.nsqxdy = nsqxdy;
	}

	public String getSl() {
		return sl;
	}

	public void setSl(String sl) {
		this.sl = sl;
	}

	/**
	 * Null or empty fjsl is replaced by "" and stored back, so this getter never returns null.
	 */
	public String getFjsl() {
		if (TextUtils.isEmpty(fjsl)) {
			fjsl = "";
		}
		return fjsl;
	}

	public void setFjsl(String fjsl) {
		this.fjsl = fjsl;
	}

	/**
	 * Null or empty fjsmc is replaced by "" the same way, keeping display code free of null
	 * checks.
	 */
	public String getFjsmc() {
		if (TextUtils.isEmpty(fjsmc)) {
			fjsmc = "";
		}
		return fjsmc;
	}

	public void setFjsmc(String fjsmc) {
		this.fjsmc = fjsmc;
	}

}
