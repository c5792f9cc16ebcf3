/*
 * Queries tax records for the logged-in user over a date range and returns them as a list of
 * WSBTaxInfoModel. doInBackground reads from_date and to_date from the first parameter map and
 * sends them with the user's nsrnm through wsb_query. Any exception becomes a YwNetworkException
 * result. onPostExecute checks resCode and decodes taxInfo with Gson before calling the delegate.
 */
package com.pelnoro.nsfw.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.HttpActions;
import com.pelnoro.nsfw.model.WSBParamsModel;
import com.pelnoro.nsfw.model.WSBTaxInfoModel;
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

public class WSBCXTask extends  BaseTask<Map<String, Object>, Void, Object>{



	public WSBCXTask(int _task, WypHttpTask.TaskDelegate _delegate) {
		super(_task, _delegate);
	}
	


	private String getPath() {
		return null;
	}

	@Override
	protected Object doInBackground(Map<String, Object>... params) {
		Object response = null;
		try {
			// Read inside the try, so missing user info is reported as YwNetworkException instead
			// of escaping.
			String nsrnm = UserInfoManager.getInstance().getUSERINFO().getNsrnm();
			// params[0] must hold both from_date and to_date. For example, a map without to_date
			// makes toString throw, which the catch reports as a network failure.
			response = new HttpActions(null).wsb_query(new WSBParamsModel(nsrnm,
                    params[0].get("from_date").toString(),
                    params[0].get("to_date").toString(), ""));
		} catch (Exception e) {
			response = new YwNetworkException();
        }
		return response;
	}

	@Override
	protected void onPostExecute(Object result) {
		// This task does not touch LoadingProgressDialog; any dialog shown by the caller has to be
		// closed elsewhere.
		if (result instanceof YwException) {
			if (delegate != null) {
				delegate.faild_TaskDelegate(taskId, result);
			}
		} else {
			try {
				JSONObject jsonObject = new JSONObject((String)result);


                // Any resCode other than 200 fails with the reason field as the message.
                if (jsonObject.getInt("resCode") != 200) {
                    if (delegate != null)
                        delegate.faild_TaskDelegate(taskId, new YwException(
                                jsonObject.getString("reason")));
                }else {

                    // A missing taxInfo does not throw here and is treated as no data by the check
                    // below.
                    String info = jsonObject.optString("taxInfo");

					Gson gson = new Gson();
					// Malformed taxInfo makes Gson throw, and the generic catch reports that as
					// YwAppException rather than a JSON parse failure.
					List<WSBTaxInfoModel> beans = gson.fromJson(info, new TypeToken<List<WSBTaxInfoModel>>(){}.getType());
					// An empty or null list counts as no data.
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
