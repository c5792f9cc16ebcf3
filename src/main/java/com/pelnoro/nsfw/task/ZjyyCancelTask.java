/*
 * Cancels a certificate appointment and reports the server's boolean result to the delegate.
 * doInBackground posts params[0] and returns the reply text, or a YwNetworkException when the
 * request fails at network level. onPostExecute forwards exceptions, turns a returnCode other than
 * 200 into a YwException carrying returnMsg, and otherwise passes on the result flag.
 */
package com.pelnoro.nsfw.task;

import com.pelnoro.nsfwlib.YwHttpUtils;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.exception.YwNetworkException;
import com.pelnoro.nsfwlib.task.BaseTask;

import java.io.IOException;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;

/**
 * 证件预约取消 任务
 * 
 */
public class ZjyyCancelTask extends BaseTask<Map<String, Object>,Void, Object> {

	public ZjyyCancelTask(int _task, WypHttpTask.TaskDelegate _delegate) {
		super(_task, _delegate);
	}

	protected String getPath(){
		// Posted without a leading slash, like the list paths in this package.
		return "nsfwPhone/mainActionPhone_ZJYYCancel.do";
	}

	@Override
	protected Object doInBackground(Map<String, Object>... params) {
		Object output;
		try {
			output = YwHttpUtils.sendPostMethod4Path(getPath(), params[0], "utf-8");
		} catch (ClientProtocolException e) {
			output = new YwNetworkException();
		} catch (IOException e) {
			output = new YwNetworkException();
		}
		return output;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result instanceof YwException) {
			if (delegate != null) {
				delegate.faild_TaskDelegate(taskId, result);
			}
		} else {
			boolean appointOK;
			try {
				// The cast assumes doInBackground produced reply text; anything else ends in the
				// generic catch below.
				JSONObject res = new JSONObject((String) result);
				int state = res.getInt("returnCode");
				if (state != 200) {
					if (delegate != null) {
						delegate.faild_TaskDelegate(taskId, new YwException(res.getString("returnMsg")));
					}
					return;
				}
				// getBoolean accepts a boolean or the strings "true"/"false"; other values throw
				// JSONException.
				appointOK = res.getBoolean("result");
			} catch (JSONException e) {
				if (delegate != null) {
					delegate.faild_TaskDelegate(taskId, new YwJsonParseFaildException());
				}
				e.printStackTrace();
				return;
			}catch (Exception e) {
				if (delegate != null) {
					delegate.faild_TaskDelegate(taskId, new YwAppException());
				}
				e.printStackTrace();
				return;
			}
			// Reached only after a 200 reply whose result parsed cleanly.
			delegate.success_TaskDelegate(taskId, appointOK );
		}
	}

}
