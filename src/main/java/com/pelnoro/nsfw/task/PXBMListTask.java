/*
 * Retrieves a sign-up list for the caller's parameters and delivers it to a delegate as PXBMModel
 * objects. doInBackground posts params[0] and returns the response text or a YwNetworkException.
 * onPostExecute runs the base step, closes the loading dialog, checks returnCode, and converts
 * pxbm_list with Gson. Both a missing list and an empty list are reported as YwNoDataException.
 */
package com.pelnoro.nsfw.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.PXBMModel;
import com.pelnoro.nsfwlib.YwHttpUtils;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.exception.YwNetworkException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.nsfwlib.task.BaseTask;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;

public class PXBMListTask extends BaseTask<Map<String, Object>, Void, Object> {

    protected String getPath() {
        return "nsfwPhone/mainActionPhone_getPXBMList.do";
    }

    public PXBMListTask(int _task, WypHttpTask.TaskDelegate _delegate) {
        super(_task, _delegate);
    }

    @Override
    protected Object doInBackground(Map<String, Object>... params) {

        String path = getPath();
        Object obj;
        try {
            // At least one map must be passed; params[0] on an empty array throws, and that
            // exception is not caught here.
            obj = YwHttpUtils.sendPostMethod4Path(path, params[0],
                    "utf-8");
        } catch (ClientProtocolException e) {
            obj = new YwNetworkException();
        } catch (IOException e) {
            obj = new YwNetworkException();
        }
        return obj;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        // Placed before the branches so every outcome, including errors, dismisses the dialog.
        LoadingProgressDialog.stopProgressDialog();

        if (result instanceof YwException) {
            if (delegate != null) {
                delegate.faild_TaskDelegate(taskId, result);
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject((String) result);
                int returnCode = jsonObject.getInt("returnCode");
                if (returnCode != 200) {

                    // A missing returnMsg makes getString throw JSONException, so the delegate
                    // then receives YwJsonParseFaildException instead.
                    if (delegate != null) {
                        delegate.faild_TaskDelegate(taskId, new YwException(
                                jsonObject.getString("returnMsg")));
                    }
                } else {
                    // If pxbm_list is absent, optString gives an empty string and Gson returns
                    // null for it, which ends in the no-data branch.
                    String info = jsonObject.optString("pxbm_list");
                    Gson gson = new Gson();
                    // The TypeToken subclass keeps the List<PXBMModel> element type, so Gson
                    // creates model objects, not generic maps.
                    List<PXBMModel> beans = gson.fromJson(info,
                            new TypeToken<List<PXBMModel>>() {
                            }.getType());
                    if (beans != null) {
                        // A server reply of "[]" is treated as no data, not as an empty success.
                        if (beans.size() == 0) {
                            delegate.faild_TaskDelegate(taskId, new YwNoDataException());
                        } else {
                            delegate.success_TaskDelegate(taskId, beans);
                        }
                    } else {

                        // A null list is reported as no data too.
                        delegate.faild_TaskDelegate(taskId, new YwNoDataException());
                    }
                }
            } catch (JSONException e) {
                if (delegate != null) {
                    delegate.faild_TaskDelegate(taskId, new YwJsonParseFaildException());
                }
                e.printStackTrace();
            } catch (Exception e) {
                // Besides a ClassCastException from a non-String result, a malformed pxbm_list
                // makes Gson throw its own unchecked JsonSyntaxException, which is not a
                // JSONException and lands here as YwAppException.
                if (delegate != null) {
                    delegate.faild_TaskDelegate(taskId, new YwAppException());
                }
                e.printStackTrace();
            }
        }
    }

}
