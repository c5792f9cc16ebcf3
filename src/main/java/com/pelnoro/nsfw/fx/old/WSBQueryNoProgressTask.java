/*
 * Queries undeclared tax items over HTTP off the main thread and hands the result to the handler
 * as message 114, with the parsed list in obj. A network error, bad JSON or a resCode other than
 * 200 all yield null, so the receiver must read a null obj as a failure rather than as an empty
 * list.
 */
package com.pelnoro.nsfw.fx.old;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnoro.nsfw.model.WSBTaxInfoModel;

import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

/**
 * 未申报信息查询（无进度框）: 结果以消息 114 交给 handler，obj 为未申报列表，出错时为 null。
 */
public class WSBQueryNoProgressTask extends AsyncTask<WSBParamsBean, Void, List<WSBTaxInfoModel>> {

	public static final int WSB_QUERY_RESULT = 114;

	private Handler handler;

	public WSBQueryNoProgressTask(Context context, Handler handler) {
		this.handler = handler;
	}

	@Override
	protected List<WSBTaxInfoModel> doInBackground(WSBParamsBean... params) {
		try {
			String result = new HttpActions(null).wsb_query(params[0]);
			JSONObject jsonObject = new JSONObject(result);
			// A response without resCode throws JSONException, which the catch below turns into
			// null.
			if (jsonObject.getInt("resCode") != HttpStatus.SC_OK) {
				return null;
			}
			String info = jsonObject.optString("taxInfo");
			return new Gson().fromJson(info, new TypeToken<List<WSBTaxInfoModel>>() {
			}.getType());
		} catch (Exception e) {
			WypLog.e("WSBQueryNoProgressTask", "" + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<WSBTaxInfoModel> result) {
		// obtainMessage takes a pooled Message already targeted at this handler.
		Message msg = handler.obtainMessage(WSB_QUERY_RESULT, result);
		handler.sendMessage(msg);
	}
}
