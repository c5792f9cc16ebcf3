/*
 * Fetches the full service and sub-service list on a background thread and reports the outcome to
 * a Handler as an empty message: 127 on success, 128 on any exception. doInBackground keeps the
 * parsed list in a field. onPostExecute runs on the main thread and hands that list to
 * UserInfoManager before sending the code, so a receiver of 127 can already read it.
 */
package com.pelnoro.nsfw.fx.old;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.pelnoro.nsfw.fx.login.UserInfoManager;

import java.util.List;

/**
 * 获取所有服务及子服务数据: 成功发送127, 失败发送128
 */
public class GetAllCategoryTask extends AsyncTask<String, Void, Integer> {

	private static final String TAG = "GetAllCategoryTask";

	private Context context;
	private Handler handler;
	private List<DataInputInfoBean> list;

	public GetAllCategoryTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected Integer doInBackground(String... params) {
		try {
			// params[0] is required; calling execute with no argument throws here, and the catch
			// turns that into 128.
			list = JsonAnalytic.getInstance().analyseGetAllCategory(
					new HttpActions(context).get_all_category(params[0]));
			return 127;
		} catch (Exception e) {
			WypLog.e(TAG, "获取服务数据失败：" + e);
			return 128;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (result == 127) {
			UserInfoManager.getInstance().setALLCATEGORY(list);
		}
		handler.sendEmptyMessage(result);
	}
}
