package com.pelnoro.nsfwlib.model;

/**
 * 纳税人信息
 */
public class Nsrxx extends BaseModel {
	/**
	 * Nested swjg is serialized with this object; Swjg is Serializable through BaseModel.
	 */
	private static final long serialVersionUID = 5481017267756626356L;

	/** 纳税人识别码 */
	public String nsrsbm;

	/** 纳税人名称 */
	public String nsrmc;

	/** 纳税人注册类型 */
	public String nsrzclx;

	/** 增值税纳税人类型 */
	public String zzsnsrlx;

	/** 证件类型 */
	public String zjlx;

	/** 证件号码 */
	public String zjhm;

	/** 核算类型 */
	public String hslx;

	/** 地址 */
	public String dz;

	/** 法定代表人名称 */
	public String fddbr_mc;

	/** 法定代表人电话 */
	public String fddbr_dh;

	/** 法定代表人移动电话 */
	public String fddbr_yddh;

	/** 税务管理员名称 */
	public String swgly_mc;

	/** 税务管理员电话 */
	public String swgly_dh;

	/** 税务机关 */
	public Swjg swjg;

}
