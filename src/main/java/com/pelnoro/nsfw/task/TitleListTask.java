/*
 * Posts the first parameter map to a fixed title endpoint and returns the titles as a list of
 * TitleListModel. doInBackground maps protocol and I/O errors to YwNetworkException values.
 * onPostExecute closes the loading dialog and requires returnCode 200. It then decodes the
 * titlelist field with Gson, and a null or empty list is reported as no data.
 */
package com.pelnoro.nsfw.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.TitleListModel;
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

/**
 * 消息标题
 */
public class TitleListTask extends BaseTask<Map<String, Object>, Void, Object> {

    public TitleListTask(int _task, WypHttpTask.TaskDelegate _delegate) {
        super(_task, _delegate);
    }

    /**
     * Relative path with no leading slash, as passed to sendPostMethod4Path.
     */
    private String getPath() {
        return "nsfwPhone/mainActionPhone_getTitle.do";

    }

    @Override
    protected Object doInBackground(Map<String, Object>... params) {
        Object response = null;
        try {
            // Only params[0] is sent, as UTF-8. Only ClientProtocolException and IOException are
            // caught here, so any other exception from the helper is not turned into a result
            // value.
            response = YwHttpUtils.sendPostMethod4Path(
                    getPath(), params[0],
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
        // Closed before the result is routed, so no branch leaves the dialog open.
        LoadingProgressDialog.stopProgressDialog();
        if (result instanceof YwException) {
            if (delegate != null) {
                delegate.faild_TaskDelegate(taskId, result);
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject((String) result);
                // A non-200 returnCode fails with returnMsg, the same convention as the other
                // path-based tasks.
                if (jsonObject.getInt("returnCode") != 200) {
                    if (delegate != null)
                        delegate.faild_TaskDelegate(taskId,
                                new YwException(jsonObject
                                        .getString("returnMsg")));
                } else {

                    // optString does not throw when titlelist is missing; that case reaches the
                    // null-or-empty check.
                    String info = jsonObject.optString("titlelist");

                    Gson gson = new Gson();
                    // If titlelist is not a JSON array, Gson throws its own exception and the
                    // generic catch reports it as YwAppException.
                    List<TitleListModel> beans = gson.fromJson(info, new TypeToken<List<TitleListModel>>(){}.getType());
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
