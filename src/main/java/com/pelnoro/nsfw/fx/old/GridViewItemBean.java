/*
 * Holds one home-grid cell: a title, a drawable resource id that GridViewAdapter passes to
 * setImageResource, whether the cell is shown on the home page, and a badge count as text. Only
 * showing and isNew can change after construction.
 */
package com.pelnoro.nsfw.fx.old;

/**
 * 首页九宫格的一项: 标题、图片、是否显示、新消息数
 */
public class GridViewItemBean {

	private String title;
	private Integer pic;
	/** 是否显示在首页 */
	private boolean showing;
	/** 新消息数, "0" 为没有 */
	private String isNew;

	public GridViewItemBean(String title, Integer pic, boolean showing, boolean checked, String isNew) {
		this.title = title;
		this.pic = pic;
		this.showing = showing;
		this.isNew = isNew;
	}

	public String getTitle() {
		return title;
	}

	public Integer getPic() {
		return pic;
	}

	public boolean isShowing() {
		return showing;
	}

	public void setShowing(boolean showing) {
		this.showing = showing;
	}

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
}
