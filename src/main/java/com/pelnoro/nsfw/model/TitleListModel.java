/*
 * Holds one column entry, a string id and a display name; FCSZLListAdapter and its parent adapter
 * take lists of these.
 */
package com.pelnoro.nsfw.model;

/**
 * 栏目Model (getTitle)
 */
public class TitleListModel {

	private String titleId;// 栏目ID
	private String titleName;// 栏目名称

	public String getTitleId() {
		return titleId;
	}

	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}
}
