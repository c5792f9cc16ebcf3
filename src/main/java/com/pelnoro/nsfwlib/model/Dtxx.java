/*
 * Serializable holder for one map marker: name, address, business category and people count.
 */
package com.pelnoro.nsfwlib.model;

/**
 * 地图信息
 */
public class Dtxx extends BaseModel {
	private static final long serialVersionUID = 249229724612540290L;
	/**
	 * （name(地图标注名称);address（标注地址）;peopleNum（人员数量）;ywlb(业务类别)）
	 */
	public String name, address, ywlb;
	public int peopleNum;

}
