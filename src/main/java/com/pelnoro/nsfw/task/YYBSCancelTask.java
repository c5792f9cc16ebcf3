/*
 * Cancels a tax appointment and reports the server's boolean result field to the delegate.
 * doInBackground posts params[0] and returns the reply text, or a YwNetworkException on a network
 * error. onPostExecute forwards that exception. Otherwise it checks returnCode and passes result
 * on as a Boolean. No loading dialog is closed here.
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
 * 预约办税取消 任务
 * 
 */
public class YYBSCancelTask extends BaseTask<Map<String, Object>,Void, Object> {

	public YYBSCancelTask(int _task, WypHttpTask.TaskDelegate _delegate) {
		super(_task, _delegate);
	}

	protected String getPath(){
		// This path starts with a slash, unlike the list paths in this package.
		return "/nsfwPhone/mainActionPhone_YYBSCancel.do";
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
			// Declared outside the try so success is reported after parsing; every failure branch
			// returns first, so it is assigned when used.
			boolean appointOK;
			try {
				JSONObject res = new JSONObject((String) result);
				int state = res.getInt("returnCode");
				if (state != 200) {
					if (delegate != null) {
						delegate.faild_TaskDelegate(taskId, new YwException(res.getString("returnMsg")));
					}
					return;
				}
				// getBoolean accepts a boolean or the strings "true"/"false" in any case; anything
				// else throws JSONException.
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
			if (delegate != null) {
				delegate.success_TaskDelegate(taskId, appointOK );
			}
		}
	}

}
