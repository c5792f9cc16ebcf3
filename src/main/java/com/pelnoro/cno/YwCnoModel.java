/*
 * Base model for list items, holding an id, an originating request id and a read flag.
 */
package com.pelnoro.cno;

import com.pelnoro.nsfwlib.model.BaseModel;

public abstract class YwCnoModel extends BaseModel {

	private static final long serialVersionUID = -4201736391263877312L;
	public String id;
	/**
	 * Defaults to Integer.MAX_VALUE as a string until a task tags the item.
	 */
	public String requestId = String.valueOf(Integer.MAX_VALUE);
	public boolean isRead = false;
}
