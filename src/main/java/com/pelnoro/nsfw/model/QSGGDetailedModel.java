/*
 * Parses the detail JSON of one tax-arrears notice into public string fields: taxpayer,
 * registration number, legal representative, ID document, addresses, tax kinds, amounts and tax
 * office. The constructor does all the work. After it returns, the fields are plain values that
 * can be read directly or through the getters.
 */
package com.pelnoro.nsfw.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欠税公告详细信息Model (qsgg_list 中每条的 content)
 */
public class QSGGDetailedModel {

	public String nsrmc;// 纳税人名称
	public String swdjh;// 税务登记号
	public String fddbrhfzrxm;// 法定代表人或负责人姓名
	public String zjmc;// 证件名称
	public String zjhm;// 证件号码
	public String fdzcdz;// 注册地址
	public String jydz;// 经营地址
	public String qssz;// 欠税税种
	public String hj;// 合计
	public String yqndcqye;// 以前年度陈欠余额
	public String bndxqye;// 本年度新欠余额
	public String ssswjg;// 所属税务机关

	/**
	 * @param content content 的 JSON 文本
	 */
	public QSGGDetailedModel(String content) throws JSONException {
		// Throws JSONException only when content is not a JSON object; keys that are missing never
		// throw.
		JSONObject json = new JSONObject(content);
		// optString gives "" for an absent key, so every field is non-null after construction; a
		// JSON null value comes back as the text "null".
		nsrmc = json.optString("nsrmc");
		swdjh = json.optString("swdjh");
		fddbrhfzrxm = json.optString("fddbrhfzrxm");
		zjmc = json.optString("zjmc");
		zjhm = json.optString("zjhm");
		fdzcdz = json.optString("fdzcdz");
		jydz = json.optString("jydz");
		qssz = json.optString("qssz");
		// Amounts stay text: a numeric 1200.5 in the JSON becomes "1200.5", so callers must parse
		// it before doing arithmetic.
		hj = json.optString("hj");
		yqndcqye = json.optString("yqndcqye");
		bndxqye = json.optString("bndxqye");
		ssswjg = json.optString("ssswjg");
	}

	public String getNsrmc() {
		return nsrmc;
	}

	public String getSwdjh() {
		return swdjh;
	}

	public String getFddbrhfzrxm() {
		return fddbrhfzrxm;
	}

	public String getZjmc() {
		return zjmc;
	}

	public String getZjhm() {
		return zjhm;
	}

	public String getFdzcdz() {
		return fdzcdz;
	}

	public String getJydz() {
		return jydz;
	}

	public String getQssz() {
		return qssz;
	}

	public String getHj() {
		return hj;
	}

	public String getYqndcqye() {
		return yqndcqye;
	}

	public String getBndxqye() {
		return bndxqye;
	}

	public String getSsswjg() {
		return ssswjg;
	}
}
