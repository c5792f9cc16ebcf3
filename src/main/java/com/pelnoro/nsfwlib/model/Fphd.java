package com.pelnoro.nsfwlib.model;

/**
 * Counts are strings; parse before arithmetic. Not Serializable, unlike BaseModel types.
 */
public class Fphd {
	/** （fpzl：发票种类  ypsl：印票数量  cgpsl：使用的票数量） */
	public String fpzl,ypsl,cgpsl;
	
}
