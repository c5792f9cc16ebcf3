/*
 * Plain holder of a tax project name and an ssrq string, passed through without conversion.
 */
package com.pelnoro.nsfw.model;

public class WSBTaxInfoModel {
	private String zsxmmc;// 纳税项目名称
	private String ssrq;

	public String getZsxmmc() {
		return zsxmmc;
	}
	public void setZsxmmc(String zsxmmc) {
		this.zsxmmc = zsxmmc;
	}
	public String getSsrq() {
		return ssrq;
	}
	public void setSsrq(String ssrq) {
		this.ssrq = ssrq;
	}
	
}
