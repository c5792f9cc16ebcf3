/*
 * Plain holder of three string fields for one invoice entry: the invoice type name, the purchase
 * quantity and the quantity already bought. There is no parsing or conversion, so the quantities
 * stay as text.
 */
package com.pelnoro.nsfw.model;

public class FPTaxInfoModel {
	private String fpzlmc;// 发票种类名称
	private String gpsl;// 购票数量
	private String ygpsl;// 已购票数量

	public String getFpzlmc() {
		return fpzlmc;
	}

	public void setFpzlmc(String fpzlmc) {
		this.fpzlmc = fpzlmc;
	}

	public String getGpsl() {
		return gpsl;
	}

	public void setGpsl(String gpsl) {
		this.gpsl = gpsl;
	}

	public String getYgpsl() {
		return ygpsl;
	}

	public void setYgpsl(String ygpsl) {
		this.ygpsl = ygpsl;
	}

}
