/*
 * Submits a questionnaire answer and reports only whether the server accepted it. doInBackground
 * wraps the whole first parameter map as one JSON object and posts it under the key jsonString. In
 * test-data mode it reads a local URL instead. onPostExecute closes the loading dialog and routes
 * errors by type. The delegate receives a success call with a null payload when returnCode is 200.
 */
package com.pelnoro.nsfw.task;

import com.pelnoro.nsfw.FXApplication;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfwlib.YwHttpUtils;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.exception.YwNetworkException;
import com.pelnoro.nsfwlib.task.BaseTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;

public class WjdcApplyTask extends BaseTask<Map<String, Object>, Void, Object> {
	protected String getPath() {
		return "nsfwPhone/mainActionPhone_questionnaire_confirm.do";
	}

	public WjdcApplyTask(int _task, WypHttpTask.TaskDelegate _delegate) {
		super(_task, _delegate);
	}

	@Override
	protected Object doInBackground(Map<String, Object>... params) {
        Map<String,Object> __map = new HashMap<String, Object>();
        // All entries of params[0] are serialised together, so the server receives a single
        // jsonString field, not one field per entry.
        JSONObject object = new JSONObject(params[0]);
        __map.put("jsonString", object);
		Object response = null;
		try {
			// In test-data mode the request uses the wjdc.json URL with no parameters, and the
			// built map is not used.
			response = FXApplication.share
					.useTestData() ? YwHttpUtils.sendPostMethod4Url("wjdc.json",
					null, false)
					: YwHttpUtils.sendPostMethod4Path(getPath(), __map,
							"utf-8");
		} catch (ClientProtocolException e) {
			response = new YwNetworkException();
		} catch (IOException e) {
			response = new YwNetworkException();
		}
		return response;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The base class handling runs before the dialog is closed and before the delegate is
		// called.
		super.onPostExecute(result);
		LoadingProgressDialog.stopProgressDialog();
		if (result instanceof YwException) {
			if (delegate != null) {
				delegate.faild_TaskDelegate(taskId, result);
			}
		} else {
			try {
				JSONObject jsonObject = new JSONObject((String) result);
				if (jsonObject.getInt("returnCode") != 200) {
					if (delegate != null)
						delegate.faild_TaskDelegate(taskId,
								new YwException(jsonObject
										.getString("returnMsg")));
					// Returns here so that the success call after the try is not reached.
					return;
				}
			} catch (JSONException e) {
				if (delegate != null)
					delegate.faild_TaskDelegate(taskId,
							new YwJsonParseFaildException());
				e.printStackTrace();
				return;
			} catch (Exception e) {
				if (delegate != null)
					delegate.faild_TaskDelegate(taskId, new YwAppException());
				e.printStackTrace();
				return;
			}
			// Reached only when the response parsed and returnCode was 200. Success carries no
			// data, so callers must not expect a payload.
			delegate.success_TaskDelegate(taskId, null);
		}
	}
}
