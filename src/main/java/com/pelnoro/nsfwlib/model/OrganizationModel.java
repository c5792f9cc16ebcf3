/*
 * Deprecated record of an organization and its detail entries. The full constructor assigns every
 * field, while the no-argument one leaves the strings null and the list empty.
 */
package com.pelnoro.nsfwlib.model;

import com.pelnoro.cno.YwCnoModel;

import java.util.ArrayList;

/**
 * 所有组织和明细
 */
@Deprecated
public class OrganizationModel extends YwCnoModel {
	private static final long serialVersionUID = 5744056567571919783L;

	public OrganizationModel() {
		super();
	}

	public OrganizationModel(String id, String address, String name,
			String content, String tel, String imgUrl, String webUrl,
			String weibo, ArrayList<OrganizationMxModel> list) {
		super();
		this.id = id;
		this.address = address;
		this.name = name;
		this.content = content;
		this.tel = tel;
		this.imgUrl = imgUrl;
		this.webUrl = webUrl;
		this.weibo = weibo;
		// The caller's list replaces the default empty one, so passing null leaves list null.
		this.list = list;
	}

	public String id, address, name, content, tel, imgUrl, webUrl, weibo;
	public ArrayList<OrganizationMxModel> list = new ArrayList<OrganizationMxModel>();
}
