/*
 * Serializable record of one handling step: the step name, the handler and the handling date, all
 * as strings.
 */
package com.pelnoro.nsfwlib.model;

/**
 * 涉税事宜的明细
 */
public class SssxMx extends BaseModel {
	private static final long serialVersionUID = -2783083418657827634L;
	/** 环节名称 */
	public String hjmc;
	/** 办理人或部门 */
	public String blbm;
	/** 办理日期 */
	public String blrq;
}
