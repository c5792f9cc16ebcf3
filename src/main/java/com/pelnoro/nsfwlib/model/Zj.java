/*
 * Serializable record of a name, a reason and a date, all held as strings.
 */
package com.pelnoro.nsfwlib.model;

public class Zj extends BaseModel {
	private static final long serialVersionUID = -9216179618334847425L;
	/**
	 * name   名字       date   时间     scly     事由
	 */
	public String name,scly,date;

	/**
	 * Arguments go name, reason, date, matching the field order.
	 */
	public Zj(String name, String scly, String date) {
		super();
		this.name = name;
		this.scly = scly;
		this.date = date;
	}

	public Zj() {
		super();
	}

	@Override
	public String toString() {
		// Output starts with the label Zjyy, for example Zjyy [name=a, scly=b, date=c].
		return "Zjyy [name=" + name + ", scly=" + scly + ", date=" + date + "]";
	}

	
}
