/*
 * Queries a queue listing over HTTP GET and hands the parsed list of PDCXInfoModel to a delegate.
 * doInBackground returns the response text or, on any exception, a YwNetworkException.
 * onPostExecute closes the loading dialog, checks the status, and converts taxInfo with Gson.
 * Unlike the returnCode-based tasks, the status and message keys here are resCode and reason.
 */
package com.pelnoro.nsfw.task;

import com.pelnoro.nsfw.Constant;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.fx.old.Http;
import com.pelnoro.nsfw.model.PDCXInfoModel;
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

public class PDCXTask extends BaseTask<Map<String, Object>, Void, Object> {

    public PDCXTask(int _task, WypHttpTask.TaskDelegate _delegate) {
        super(_task, _delegate);
    }

    private String getPath() {
        // The full URL is passed through Constant.server before use.
        return Constant.server("http://203.0.113.10:8080/FXTaxServer/services/user/findQueue");
    }

    @Override
    protected Object doInBackground(Map<String, Object>... params) {

        String path = getPath();
        Object obj;
        try {
            // Every exception from the GET, not only I/O errors, becomes a YwNetworkException.
            obj = Http.getInstance(null).sendGetMethod(path);
        } catch (Exception e) {
            obj = new YwNetworkException();
        }
        return obj;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Stopped before any branch, so the dialog closes on success and on every failure path.
        LoadingProgressDialog.stopProgressDialog();

        if (result instanceof YwException) {
            if (delegate != null) {
                delegate.faild_TaskDelegate(taskId, result);
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject((String) result);
                int returnCode = jsonObject.getInt("resCode");
                if (returnCode != 200) {

                    if (delegate != null) {
                        // A missing reason key throws JSONException here, so the delegate then
                        // gets YwJsonParseFaildException instead of the server message.
                        delegate.faild_TaskDelegate(taskId, new YwException(
                                jsonObject.getString("reason")));
                    }
                } else {
                    // optString yields an empty string when taxInfo is absent. Gson parses an
                    // empty string to null, which the null branch below reports as no data.
                    String info = jsonObject.optString("taxInfo");
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds PDCXInfoModel objects rather than plain maps.
                    List<PDCXInfoModel> beans = gson.fromJson(info,
                            new TypeToken<List<PDCXInfoModel>>() {
                            }.getType());

                    if (beans != null) {
                        // An empty array, "[]", counts as no data rather than a success with an
                        // empty list.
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
                if (delegate != null) {
                    delegate.faild_TaskDelegate(taskId, new YwAppException());
                }
                e.printStackTrace();
            }
        }
    }
}
