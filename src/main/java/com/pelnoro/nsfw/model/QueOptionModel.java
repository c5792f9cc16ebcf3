/*
 * Builds a questionnaire answer option, holding a label and a value, from JSON or from its two
 * constructors.
 */
package com.pelnoro.nsfw.model;

import org.json.JSONException;
import org.json.JSONObject;

/** 问卷答选项内容
 * 
 */
public class QueOptionModel {

	public String text;
	public String value;

	/** 将json串转为实体类对象*/
	public static QueOptionModel getBeanFromJSON(JSONObject __json)
			throws JSONException {
		QueOptionModel __data = new QueOptionModel();
		__data.text = __json.getString("text");
		__data.value = __json.getString("value");
		return __data;
	}

	public QueOptionModel(String text, String value) {
		super();
		this.text = text;
		this.value = value;
	}

	public QueOptionModel() {
		super();
	}

}
