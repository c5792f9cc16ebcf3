/*
 * Builds a questionnaire from JSON. It reads its id, title and content, then converts each entry
 * of the question list through QuestionModel.getBeanFromJSON, which in turn builds the options.
 */
package com.pelnoro.nsfw.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 调查问卷信息内容
 * 
 */
public class WjdcModel {

	public String wjId;
	public String wjTitle;
	public String wjContent;
	/**
	 * The parser never sets wjTime, so it stays null unless assigned directly.
	 */
	public String wjTime;
	public List<QuestionModel> quesLists = new ArrayList<QuestionModel>();

	/** 将json串转为实体类对象*/
	public static WjdcModel getBeanFromJSON(JSONObject __json)
			throws JSONException {
		WjdcModel wjdcModel = new WjdcModel();
		wjdcModel.wjId = __json.getString("questionnaire_id");
		wjdcModel.wjTitle = __json.getString("questionnaire_title");
		wjdcModel.wjContent = __json.getString("questionnaire_content");

		// "question_list" is required, since a missing key throws JSONException. An empty array
		// yields an empty quesLists. Each element is cast to JSONObject, and the questions keep
		// the array order.
		JSONArray __jsonArr = __json.getJSONArray("question_list");
		for (int i = 0; i < __jsonArr.length(); i++) {
			QuestionModel __question = QuestionModel
					.getBeanFromJSON((JSONObject) __jsonArr.get(i));
			wjdcModel.quesLists.add(__question);
		}
		return wjdcModel;
	}

}
