/*
 * Serializable phone entry with optional address and id; the constructors fill title and phone,
 * all four fields, or nothing.
 */
package com.pelnoro.nsfwlib.model;

public class Jbdh extends BaseModel {
	private static final long serialVersionUID = -6464254872761335302L;
	/**
	 * （title(名字);phonenum(电话);adress(地址);id(主键);）
	 */
	public String title,phonenum,adress;
	public Integer id;

	public Jbdh(String title, String phonenum) {
		super();
		this.title = title;
		this.phonenum = phonenum;
	}
	
	/**
	 * Parameters go title, address, phone, id, which differs from the field declaration order.
	 */
	public Jbdh(String title, String adress,String phonenum, Integer id) {
		super();
		this.title = title;
		this.phonenum = phonenum;
		this.adress = adress;
		this.id = id;
	}

	public Jbdh() {
		super();
	}
	
}
