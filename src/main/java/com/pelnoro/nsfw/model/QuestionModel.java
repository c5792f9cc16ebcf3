/*
 * Builds one questionnaire question from JSON. It reads id, title and type, then fills the option
 * list only for choice questions by delegating each element to QueOptionModel.getBeanFromJSON.
 * WjdcModel calls this for each entry of its question list.
 */
package com.pelnoro.nsfw.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问卷题目内容
 * 
 * 
 */
public class QuestionModel {

	public String quesId;
	public String quesTitle;
	public String quesType;
	/**
	 * Initialised at declaration, so the list is empty rather than null for question types that
	 * carry no options.
	 */
	public List<QueOptionModel> queOption = new ArrayList<QueOptionModel>();

	@Override
	public String toString() {
		return "QuestionModel [quesId=" + quesId + ", quesTitle=" + quesTitle
				+ ", quesType=" + quesType + ", queOption=" + queOption + "]";
	}

	/** 将json串转为实体类对象 **/
	public static QuestionModel getBeanFromJSON(JSONObject __json)
			throws JSONException {
		QuestionModel quesModel = new QuestionModel();
		quesModel.quesId = __json.getString("id");
		quesModel.quesTitle = __json.getString("title");
		quesModel.quesType = __json.getString("type");

		// Only "single" or "multiple", in any letter case, reads the "data" array. Other types
		// skip it, so a text question needs no "data" key. For choice types, "data" is required.
		if ("single".equalsIgnoreCase(quesModel.quesType)
				|| "multiple".equalsIgnoreCase(quesModel.quesType)) {// 单选、多选
			JSONArray __jsonArr = __json.getJSONArray("data");
			for (int i = 0; i < __jsonArr.length(); i++) {
				QueOptionModel __queOption = QueOptionModel
						.getBeanFromJSON((JSONObject) __jsonArr.get(i));
				quesModel.queOption.add(__queOption);
			}
		}
		return quesModel;
	}

}
