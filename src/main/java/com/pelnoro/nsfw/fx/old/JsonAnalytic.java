/*
 * Parses server JSON replies that share one envelope: a numeric result code, a "reason" message
 * and a payload field. Each method rejects empty input, throws OWNException with the reason and
 * code unless the code is 200, and then deserializes the payload with Gson. analyseGetAllCategory
 * reads "rescode" and "category", while analyseAppUpdate reads "resCode" and "content". A single
 * instance is created lazily in a static field.
 */
package com.pelnoro.nsfw.fx.old;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnoro.nsfw.model.AppUpdateInfoModel;

import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 解析
 */
public class JsonAnalytic {

	public static final String TAG = "JsonAnalytic";
	private static JsonAnalytic jsonAnalytic = null;

	public static JsonAnalytic getInstance(){
		if(jsonAnalytic == null){
			jsonAnalytic = new JsonAnalytic();
		}
		return jsonAnalytic;
	}

	/**
	 * 获取所有服务及子服务数据
	 */
	public List<DataInputInfoBean> analyseGetAllCategory(String json)throws OWNException{
		if(TextUtils.isEmpty(json)){
			throw new OWNException(OWNException.HTTP_NO_RESULT_EXCEPTION);
		}
		try{
			JSONObject jo = new JSONObject(json);
			// optInt gives 0 when the key is missing, so a reply without a code fails the 200
			// check.
			int resCode = jo.optInt(Keys.RESULT_CODE_L);
			String resMsg = jo.optString(Keys.RESULT_MSG);
			String resInfo = jo.optString(Keys.RESULT_CATEGORY);
			if(HttpStatus.SC_OK != resCode){
				throw new OWNException(resMsg,resCode);
			}
			// The anonymous TypeToken subclass keeps the generic List type at runtime; a malformed
			// payload throws Gson's unchecked JsonSyntaxException, which the catch below does not
			// handle.
			return new Gson().fromJson(resInfo,new TypeToken<List<DataInputInfoBean>>() {
			}.getType());
		}catch(JSONException e){
			throw new OWNException(OWNException.JSON_ANALYTIC_WRONG);
		}
	}

	/**
	 * AppUpdate信息解析
	 */
	public AppUpdateInfoModel analyseAppUpdate(String json) throws OWNException {
		if (TextUtils.isEmpty(json)) {
			throw new OWNException(OWNException.HTTP_NO_RESULT_EXCEPTION);
		}
		try {
			JSONObject jo = new JSONObject(json);
			// This endpoint spells the key "resCode", unlike "rescode" in the category reply.
			int resCode = jo.optInt(Keys.RESULT_CODE);
			String resMsg = jo.optString(Keys.RESULT_MSG);
			String content = jo.optString(Keys.RESULT_CONTENT);
			if (HttpStatus.SC_OK != resCode) {
				throw new OWNException(resMsg, resCode);
			}
			return new Gson().fromJson(content, AppUpdateInfoModel.class);
		} catch (JSONException e) {
			throw new OWNException(OWNException.JSON_ANALYTIC_WRONG);
		}
	}
}
