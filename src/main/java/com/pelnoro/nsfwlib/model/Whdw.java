package com.pelnoro.nsfwlib.model;

/**
 * 维护单位
 */
public class Whdw extends BaseModel {
	private static final long serialVersionUID = 5670453849615037242L;
	// gsmc 公司名称
	// fwnr 服务内容
	// webAddress 网址
	// phone 电话
	public String gsmc, fwnr, webAddress, phone;
	public Integer id;

	/**
	 * No no-argument constructor, so every instance must supply all five values.
	 */
	public Whdw(String gsmc, String fwnr, String webAddress, String phone,
			Integer id) {
		super();
		this.gsmc = gsmc;
		this.fwnr = fwnr;
		this.webAddress = webAddress;
		this.phone = phone;
		this.id = id;
	}

}
