/*
 * Holds shared option lists of tax office names and business types, plus one appointment's
 * contact, business, date, office and time-slot data. Both the static arrays and the instance
 * fields are public or passed through unchanged, with no validation.
 */
package com.pelnoro.nsfw.model;

import java.util.ArrayList;

public class YYBSModel {

	/**
	 * These statics are not final, so any code can reassign them.
	 */
	public static String FIRST_TAX_INSTITUTE = "第一税务所";
	public static String SECOND_TAX_INSTITUTE = "第二税务所";
	/**
	 * Holds one entry, the first office name. Reassigning FIRST_TAX_INSTITUTE later does not
	 * change the array, which copied the value at class initialisation.
	 */
	public static String[] TAX_INSTITUTE = new String[] { FIRST_TAX_INSTITUTE };

	public static String BUSINESS_DECLARE_TAX = "申报纳税";
	public static String BUSINESS_ACCEPT_TAX = "涉税受理";
	public static String BUSINESS_INVOICE_GENERATION = "发票代开";
	public static String BUSINESS_INVOICE_MANAGEMENT = "发票管理";
	/**
	 * Four business labels in this fixed order. As with TAX_INSTITUTE, the elements are captured
	 * when the class loads and do not follow later changes to the individual constants.
	 */
	public static String[] BUSINESS_LIST_STRINGS = new String[] { BUSINESS_DECLARE_TAX, BUSINESS_ACCEPT_TAX,
			BUSINESS_INVOICE_GENERATION, BUSINESS_INVOICE_MANAGEMENT };
	private String contact_person;// 联系人
	/**
	 * Message text returned with the record. It has no getter or setter, so only code in this
	 * class can read or set it.
	 */
	private String codeMsg;// 返回信息
	private String contact_phone;// 联系电话
	private String enterprise_name;// 企业名称
	private String business;// 办理业务
	private String date;// 办理日期
	private String tax_institute;// 税务机构
	/**
	 * Returned and stored by reference through its accessors, and null until set.
	 */
	private ArrayList<YYBSTimeItemModel> yYBSTimeItemModel;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTax_institute() {
		return tax_institute;
	}

	public void setTax_institute(String tax_institute) {
		this.tax_institute = tax_institute;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getEnterprise_name() {
		return enterprise_name;
	}

	public void setEnterprise_name(String enterprise_name) {
		this.enterprise_name = enterprise_name;
	}

	public String getContact_person() {
		return contact_person;
	}

	public void setContact_person(String contact_person) {
		this.contact_person = contact_person;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public ArrayList<YYBSTimeItemModel> getyYBSTimeItemModel() {
		return yYBSTimeItemModel;
	}

	public void setyYBSTimeItemModel(ArrayList<YYBSTimeItemModel> yYBSTimeItemModel) {
		this.yYBSTimeItemModel = yYBSTimeItemModel;
	}

}
