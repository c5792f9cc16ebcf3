/*
 * Looks up tax records by the wsh value in the first parameter map and returns them as a list of
 * WSLZTaxInfoModel. doInBackground calls wslz_query and turns any exception into a
 * YwNetworkException result. onPostExecute closes the loading dialog and requires resCode 200. It
 * then decodes taxInfo with Gson, and a null or empty list is reported as no data.
 */
package com.pelnoro.nsfw.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.fx.old.HttpActions;
import com.pelnoro.nsfw.model.WSLZParamsModel;
import com.pelnoro.nsfw.model.WSLZTaxInfoModel;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.exception.YwNetworkException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.nsfwlib.task.BaseTask;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;

public class SSWSCXTask extends  BaseTask<Map<String, Object>, Void, Object>{

	public SSWSCXTask(int _task, WypHttpTask.TaskDelegate _delegate) {
		super(_task, _delegate);
	}
	


	private String getPath() {
		return null;
	}

	@Override
	protected Object doInBackground(Map<String, Object>... params) {
		Object response = null;
		try {
			// params[0] must contain wsh; a missing key makes toString throw, and the broad catch
			// reports that as a network failure.
			response = new HttpActions(null).wslz_query(new WSLZParamsModel(params[0].get("wsh").toString(), ""));
		} catch (Exception e) {
			response = new YwNetworkException();
		}
		return response;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Closed first so every outcome, including errors, removes the dialog.
		LoadingProgressDialog.stopProgressDialog();
		if (result instanceof YwException) {
			if (delegate != null) {
				delegate.faild_TaskDelegate(taskId, result);
			}
		} else  {
			try {
				JSONObject jsonObject = new JSONObject((String)result);
				// Failure here carries the server's reason text.
				if (jsonObject.getInt("resCode") != 200) {
					if (delegate != null)
						delegate.faild_TaskDelegate(taskId, new YwException(
								jsonObject.getString("reason")));

				} else {
					// A missing taxInfo does not throw here; the null-or-empty check below handles
					// it.
					String info = jsonObject.optString("taxInfo");

					Gson gson = new Gson();
					// Malformed taxInfo makes Gson throw a non-JSONException error, so it is
					// reported as YwAppException, not as a parse failure.
					List<WSLZTaxInfoModel> beans = gson.fromJson(info, new TypeToken<List<WSLZTaxInfoModel>>(){}.getType());
					// An empty or null list becomes YwNoDataException.
					if( null == beans || beans.size() == 0){
						delegate.faild_TaskDelegate(taskId, new YwNoDataException());
						return;
					}
					delegate.success_TaskDelegate(taskId, beans);
				}
			} catch (JSONException e) {
				if (delegate != null)
					delegate.faild_TaskDelegate(taskId,
							new YwJsonParseFaildException());
				e.printStackTrace();
			} catch (Exception e) {
				if (delegate != null)
					delegate.faild_TaskDelegate(taskId, new YwAppException());
				e.printStackTrace();
			}
		}
	}
}
