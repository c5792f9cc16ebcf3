/*
 * Serializable record of one tax matter with its name, dates, document number, status and detail
 * steps; mxList starts null, not empty.
 */
package com.pelnoro.nsfwlib.model;

import java.util.ArrayList;

/**
 * 涉税事宜
 */
public class Sssx extends BaseModel {
	private static final long serialVersionUID = -631128584191012359L;
	/** 事项名称 */
	public String sxmc;
	/** 申请日期 */
	public String slrq;
	/** 受理文书号 */
	public String wsh;
	/** 办理状态（是否办理） */
	public String wszt;
	/** 涉税事宜的明细 */
	public ArrayList<SssxMx> mxList;
}
