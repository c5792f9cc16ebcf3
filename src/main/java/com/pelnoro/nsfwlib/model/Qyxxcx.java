/*
 * Serializable record of an enterprise's registration, tax office, address, representative and
 * manager details, all held as strings.
 */
package com.pelnoro.nsfwlib.model;

/**
 * 企业信息查询
 */
public class Qyxxcx extends BaseModel {

	private static final long serialVersionUID = 3662506902571377084L;

	/**
	 * （nsrglm纳税人管理码 ；  swdjh 税务登记号 ；  nsrmc纳税人名称 ；  zzsnsrlx增值税纳税人类型 ；   swjgmc税务机关名称 ；
	 *  nsrzclx纳税人注册类型 ； nsrjydz纳税人经营地址 ；  fddbrmc法定代表人名称 ； ssglymc税收管理员名称；  
	 *  ssglydh税收管理员电话 ； fddbrdh法定代表人电话 ； ydhh移动号码； hsxs核算形式）
	 */
	public String nsrglm, swdjh, nsrmc, zzsnsrlx, swjgmc, nsrzclx, nsrjydz,
			fddbrmc, ssglymc, ssglydh, fddbrdh, ydhh, hsxs,dsswjgmc,dsgly;

	/**
	 * Sets the first thirteen fields in declaration order; dsswjgmc and dsgly stay null and must
	 * be assigned directly.
	 */
	public Qyxxcx(String nsrglm, String swdjh, String nsrmc, String zzsnsrlx,
			String swjgmc, String nsrzclx, String nsrjydz, String fddbrmc,
			String ssglymc, String ssglydh, String fddbrdh, String ydhh,
			String hsxs) {
		super();
		this.nsrglm = nsrglm;
		this.swdjh = swdjh;
		this.nsrmc = nsrmc;
		this.zzsnsrlx = zzsnsrlx;
		this.swjgmc = swjgmc;
		this.nsrzclx = nsrzclx;
		this.nsrjydz = nsrjydz;
		this.fddbrmc = fddbrmc;
		this.ssglymc = ssglymc;
		this.ssglydh = ssglydh;
		this.fddbrdh = fddbrdh;
		this.ydhh = ydhh;
		this.hsxs = hsxs;
	}
	
	/**
	 * The no-argument form leaves every field null, so the fields can be filled one by one.
	 */
	public Qyxxcx() {
		super();
	}
}
