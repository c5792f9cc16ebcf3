/*
 * Deprecated serializable record of a document name and a delivery date, both strings, either set
 * together by the two-argument constructor or left null.
 */
package com.pelnoro.nsfwlib.model;

/**
 * 文书包
 */
@Deprecated
public class Wsb extends BaseModel {
	private static final long serialVersionUID = -120102662162343475L;

	/** 主送项目名称 */
	public String zsxm;

	/** 送达日期 */
	public String ssrq;

	public Wsb(String zsxm, String ssrq) {
		super();
		this.zsxm = zsxm;
		this.ssrq = ssrq;
	}

	public Wsb() {
		super();
	}
}
