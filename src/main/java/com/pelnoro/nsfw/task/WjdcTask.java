/*
 * Loads a questionnaire list and hands it to the delegate as WjdcModel items. doInBackground gets
 * the raw reply, either from a bundled wjdc.json when test data is on or by posting params[0] to
 * getPath(). It returns network exceptions as a YwNetworkException value instead of throwing them.
 * onPostExecute then closes the loading dialog, checks returnCode and parses questionnaire_list.
 * It reports a failure exception or the finished list through the delegate.
 */
package com.pelnoro.nsfw.task;

import com.pelnoro.nsfw.FXApplication;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.WjdcModel;
import com.pelnoro.nsfwlib.YwHttpUtils;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.exception.YwNetworkException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.nsfwlib.task.BaseTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;

/**
 * 问卷调查 任务
 * 
 */
public class WjdcTask extends BaseTask<Map<String, Object>,Void, Object> {

	public WjdcTask(int _task, WypHttpTask.TaskDelegate _delegate) {
		super(_task, _delegate);
	}

	/**
	 * Relative path posted to by sendPostMethod4Path in the non-test branch.
	 */
	protected String getPath(){
		return "nsfwPhone/mainActionPhone_questionnaire_list.do";
	}

	@Override
	protected Object doInBackground(Map<String, Object>... params) {
		Object output;
		try {
			// In test mode the reply comes from wjdc.json and the request parameters are not sent.
			if (FXApplication.share.useTestData()) {
				output = YwHttpUtils.sendPostMethod4Url("wjdc.json", null, false);
			}else{
				// Only params[0] is posted, so the task must be executed with at least one map.
				output = YwHttpUtils.sendPostMethod4Path(getPath(), params[0], "utf-8");
			}
		} catch (ClientProtocolException e) {
			// Both network exceptions become the returned value, so onPostExecute treats failures
			// as data rather than catching them.
			output = new YwNetworkException();
		} catch (IOException e) {
			output = new YwNetworkException();
		}
		return output;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		LoadingProgressDialog.stopProgressDialog();
		// A YwException here came from doInBackground and is forwarded unchanged.
		if (result instanceof YwException) {
			if (delegate != null) {
				delegate.faild_TaskDelegate(taskId, result);
			}
		} else {
			try {
				// Any other result is taken as reply text; a non-String would throw
				// ClassCastException, reported below as YwAppException.
				JSONObject res = new JSONObject((String) result);
				int state = res.getInt("returnCode");
				// A returnCode other than 200 is a server-side failure whose returnMsg becomes the
				// exception message.
				if (state != 200) {
					if (delegate != null) {
						delegate.faild_TaskDelegate(taskId, new YwException(res.getString("returnMsg")));
					}
				} else {
					JSONArray wjArray = res.getJSONArray("questionnaire_list");
					List<WjdcModel> items = new ArrayList<WjdcModel>();
					for (int i = 0; i < wjArray.length(); i++) {
						WjdcModel item = WjdcModel.getBeanFromJSON((JSONObject) wjArray.get(i));
						items.add(item);
					}
					// An empty questionnaire_list is reported as YwNoDataException, not as an
					// empty success.
					if (items.size() == 0) {
						delegate.faild_TaskDelegate(taskId, new YwNoDataException());
					} else {
						delegate.success_TaskDelegate(taskId, items);
					}
				}
			} catch (JSONException e) {
				// Malformed JSON, a missing key or a non-object array element ends up here as a
				// parse failure.
				if (delegate != null) {
					delegate.faild_TaskDelegate(taskId, new YwJsonParseFaildException());
				}
				e.printStackTrace();
			}catch (Exception e) {
				if (delegate != null) {
					delegate.faild_TaskDelegate(taskId, new YwAppException());
				}
				e.printStackTrace();
			}
		}
	}

}
