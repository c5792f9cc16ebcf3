/*
 * Queries tax records for the logged-in user and returns them as a list of WSIDTaxInfoModel.
 * doInBackground calls wsid_query with the user's nsrnm and turns any exception into a
 * YwNetworkException result. onPostExecute closes the loading dialog and checks resCode. It then
 * decodes the taxInfo field with Gson before calling the delegate.
 */
package com.pelnoro.nsfw.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.HttpActions;
import com.pelnoro.nsfw.model.WSIDParamsModel;
import com.pelnoro.nsfw.model.WSIDTaxInfoModel;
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

public class SSCXTask extends  BaseTask<Map<String, Object>, Void, Object>{

	public SSCXTask(int _task, WypHttpTask.TaskDelegate _delegate) {
		super(_task, _delegate);
	}
	


	private String getPath() {
		return null;
	}

	@Override
	protected Object doInBackground(Map<String, Object>... params) {
		Object response = null;
		try {
			// params is ignored; the only input is the stored user info, so a missing user also
			// ends up as YwNetworkException through the broad catch.
			response = new HttpActions(null).wsid_query(new WSIDParamsModel(UserInfoManager.getInstance().getUSERINFO().getNsrnm(), ""));
		} catch (Exception e) {
			response = new YwNetworkException();
        }
		return response;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Stopped before any branch so the dialog closes on success and failure alike.
		LoadingProgressDialog.stopProgressDialog();
		if (result instanceof YwException) {
			if (delegate != null) {
				delegate.faild_TaskDelegate(taskId, result);
			}
		} else  {
			try {
				JSONObject jsonObject = new JSONObject((String)result);
                // This endpoint reports status through resCode and reason, not the returnCode and
                // returnMsg used by the path-based tasks.
                if (jsonObject.getInt("resCode") != 200) {
					if (delegate != null)
						delegate.faild_TaskDelegate(taskId, new YwException(
								jsonObject.getString("reason")));
				}else {

                    // optString does not throw when taxInfo is absent, so that case reaches the
                    // null-or-empty check rather than the JSONException handler.
                    String info = jsonObject.optString("taxInfo");

                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the generic element type so Gson builds
                    // WSIDTaxInfoModel objects. A taxInfo value that is not a JSON array makes
                    // Gson throw its own exception, which is reported as YwAppException.
                    List<WSIDTaxInfoModel> beans = gson.fromJson(info, new TypeToken<List<WSIDTaxInfoModel>>(){}.getType());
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
