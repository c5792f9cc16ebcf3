package com.pelnoro.nsfwlib.model;

/**
 * 税务机关
 */
public class Swjg extends BaseModel {
	private static final long serialVersionUID = -4042022412629459767L;

	/**
	 * （swjgmc （名称）; zz （周知）; address （地址）; phone （电话） ;id (主键)）
	 */
	public String swjgmc, zz, address,phone;
	public Integer id;
	/**
	 * Arguments follow field order; id is boxed and may be null.
	 */
	public Swjg(String swjgmc, String zz, String address, String phone, Integer id) {
		super();
		this.swjgmc = swjgmc;
		this.zz = zz;
		this.address = address;
		this.phone = phone;
		this.id = id;
	}

	public Swjg() {
		super();
	}
}
