/*
 * Holds one step in a document's routing: the step name, the handling department and the handling
 * date, all read-only strings.
 */
package com.pelnoro.nsfw.model;

/** 文书流转环节 */
public class WSLZTaxInfoModel {
	private String hjmc;// 环节名称
	private String blbm;// 办理部门
	private String blrq;// 办理日期

	public String getHjmc() {
		return hjmc;
	}

	public String getBlbm() {
		return blbm;
	}

	public String getBlrq() {
		return blrq;
	}

}
