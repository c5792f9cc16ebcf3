/*
 * Serializable tax-type record of five string fields, which toString prints together on one line.
 */
package com.pelnoro.nsfwlib.model;

/**
 * 税种核定
 */
public class Szhd extends BaseModel {

	@Override
	public String toString() {
		// Null fields print as the text null, for example Szhd [sz=null, ...].
		return "Szhd [sz=" + sz + ", zsxm=" + zsxm + ", qsny=" + qsny
				+ ", nsqx=" + nsqx + ", sl=" + sl + "]";
	}

	private static final long serialVersionUID = -2343200016040488326L;

	/** 税种 */
	public String sz;

	/** 征收项目 */
	public String zsxm;

	/** 起始年月 */
	public String qsny;

	/** 纳税期限 */
	public String nsqx;

	/** 税率*/
	public String sl;

}
