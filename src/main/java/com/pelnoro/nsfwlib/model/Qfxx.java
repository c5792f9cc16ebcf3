/*
 * Serializable record of four text fields tied to one taxpayer's details.
 */
package com.pelnoro.nsfwlib.model;

public class Qfxx extends BaseModel {
	private static final long serialVersionUID = -3464329845374071032L;
	public String qssz, hj_qsje, jn_qsje, yq_qsje;
	public Nsrxx nsrxx;

}
