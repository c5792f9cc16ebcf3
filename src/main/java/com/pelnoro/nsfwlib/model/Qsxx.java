/*
 * Record of taxpayer text fields plus three Double amounts that start null.
 */
package com.pelnoro.nsfwlib.model;

public class Qsxx extends BaseModel {
	
	public String nsrmc,taxtype,fddb,jyadress,zjmc,zjhm,swjg,swdj;
	public Double new_money, old_monry,total;
	
}
