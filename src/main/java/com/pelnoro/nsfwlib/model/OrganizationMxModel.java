/*
 * Deprecated record of one organization detail entry with contact, status, owner and timestamps.
 * The full constructor sets every field except webUrl, which stays null.
 */
package com.pelnoro.nsfwlib.model;

import com.pelnoro.cno.YwCnoModel;

import java.util.Date;

@Deprecated
public class OrganizationMxModel extends YwCnoModel {
	private static final long serialVersionUID = 7398195435441926747L;
	//============================================属性声明
	public String name, tel,email, id, cid,webUrl,status,userid;
	public Date createTime,updateTime;

	public OrganizationMxModel() {
	}

	/**
	 * Arguments go id, cid, name, tel, status, email, the two dates, then userid, which is not the
	 * field order.
	 */
	public OrganizationMxModel(String id, String cid, String name, String tel,String status, String email,Date createTime, Date updateTime,String userid) {
		super();
		this.id = id;
		this.cid = cid;
		this.name = name;
		this.tel = tel;
		this.status = status;
		this.email = email;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.userid = userid;
	}
}
