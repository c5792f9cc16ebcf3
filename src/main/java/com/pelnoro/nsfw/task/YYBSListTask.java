/*
 * Fetches the tax appointment schedule and turns it into YYBSModel entries, each holding a list of
 * YYBSTimeItemModel time slots. On a 200 reply onPostExecute also writes isAppoint, codeNum and
 * returnTime into static fields of Constant, which other code can read later. doInBackground only
 * posts params[0] and returns the reply text or a YwNetworkException. onPostExecute closes the
 * loading dialog, parses the reply, and reports the list or a failure through the delegate.
 */
package com.pelnoro.nsfw.task;

import com.pelnoro.nsfw.Constant;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.YYBSModel;
import com.pelnoro.nsfw.model.YYBSTimeItemModel;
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
 * 预约办税列表 任务
 * 
 */
public class YYBSListTask extends BaseTask<Map<String, Object>,Void, Object> {

	public YYBSListTask(int _task, WypHttpTask.TaskDelegate _delegate) {
		super(_task, _delegate);
	}

	protected String getPath(){
		return "nsfwPhone/mainActionPhone_getYYBSList.do";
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
		// Prints the raw reply or exception to standard output before anything else.
		System.out.println("status=" + result);
		System.out.println("-------------------------------------");
		LoadingProgressDialog.stopProgressDialog();
		if (result instanceof YwException) {
			if (delegate != null) {
				delegate.faild_TaskDelegate(taskId, result);
			}
		} else {
			try {
				JSONObject res = new JSONObject((String) result);
				int state = res.getInt("returnCode");
				if (state != 200) {
					if (delegate != null) {
						delegate.faild_TaskDelegate(taskId, new YwException(res.getString("returnMsg")));
					}
				} else {
					// getBoolean throws when isAppoint is missing, so in that case none of the
					// Constant fields are updated.
					Constant.YYBS_isAppoint = res.getBoolean("isAppoint");
					
					// optJSONArray returns null when yybs_list is absent or not an array; the
					// length() call below then throws and is reported as YwAppException.
					JSONArray dataArray = res.optJSONArray("yybs_list");
					
					//预约编号和有效时间
					Constant.YYBS_CODENUM = res.optString("codeNum");
					// optString falls back to a default instead of throwing, so a missing codeNum
					// or returnTime does not stop parsing.
					Constant.YYBS_CODETIME = res.optString("returnTime");
					
					List<YYBSModel> beans = new ArrayList<YYBSModel>();
					// Example: two entries with three and one time slots give two YYBSModel
					// objects holding lists of three and one YYBSTimeItemModel.
					for (int i = 0, len = dataArray.length(); i < len; i++) {
						YYBSModel yybsModel = new YYBSModel();
						JSONObject jsonObject = dataArray.optJSONObject(i);
						yybsModel.setDate(jsonObject.optString("date") + "");
						yybsModel.setTax_institute(jsonObject.optString("tax_institute") + "");
						yybsModel.setBusiness(jsonObject.optString("business") + "");
						// Each date entry needs its own detail_time_list; a missing one makes
						// length() throw, just as for yybs_list.
						JSONArray detailTimeArray = jsonObject.optJSONArray("detail_time_list");
						int detailTimeLength = detailTimeArray.length();
						ArrayList<YYBSTimeItemModel> yybsTimeItemModels = new ArrayList<YYBSTimeItemModel>();
						for (int j = 0; j < detailTimeLength; j++) {
							YYBSTimeItemModel yybsTimeItemModel = new YYBSTimeItemModel();
							JSONObject jsonTimeObject = detailTimeArray.optJSONObject(j);
							yybsTimeItemModel.setStart_time(jsonTimeObject.optString("start_time") + "");
							yybsTimeItemModel.setEnd_time(jsonTimeObject.optString("end_time") + "");
							yybsTimeItemModel.setTime(jsonTimeObject.optString("time") + "");
							yybsTimeItemModel.setRest_count(jsonTimeObject.optString("rest_count") + "");
							yybsTimeItemModels.add(yybsTimeItemModel);
						}
						yybsModel.setyYBSTimeItemModel(yybsTimeItemModels);
						beans.add(yybsModel);
					}
					// beans is never null here, so only an empty list changes the outcome,
					// reported as YwNoDataException.
					if (beans!= null &&beans.size() == 0) {
						delegate.faild_TaskDelegate(taskId, new YwNoDataException());
					} else {
						delegate.success_TaskDelegate(taskId, beans);
					}
				}
			} catch (JSONException e) {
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
