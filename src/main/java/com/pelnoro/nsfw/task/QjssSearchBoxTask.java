/*
 * Sends a search request as a form post to a path given at construction and reports the result to
 * a delegate. doInBackground returns either the response body or a YwNetworkException value, and
 * does not throw for network errors. onPostExecute then routes that value. Exceptions go straight
 * to the failure callback. A response string is parsed and checked for returnCode 200, and its
 * list array is passed to the success callback.
 */
package com.pelnoro.nsfw.task;

import com.pelnoro.nsfwlib.YwHttpUtils;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.exception.YwNetworkException;
import com.pelnoro.nsfwlib.task.BaseTask;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;

public class QjssSearchBoxTask extends BaseTask<HashMap<String, Object>, Void, Object> {

    private final String TAG = QjssSearchBoxTask.class.getSimpleName();

    /**
     * Relative request path passed to sendPostMethod4Path; set once in the constructor.
     */
    private String mPath;

    public QjssSearchBoxTask(int _task, String path, WypHttpTask.TaskDelegate _delegate) {
        super(_task, _delegate);
        mPath = path;
    }

    @Override
    protected Object doInBackground(HashMap<String, Object>... params) {
        Object response = null;
        try {
            // Only params[0] is sent, encoded as UTF-8, so callers must pass at least one map.
            response = YwHttpUtils.sendPostMethod4Path(
                    mPath,
                    params[0], "utf-8");
        } catch (ClientProtocolException e) {
            response = new YwNetworkException();
        } catch (IOException e) {
            response = new YwNetworkException();
        }
        return response;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Catches the YwNetworkException built above and also any YwException value the HTTP
        // helper may return.
        if (result instanceof YwException) {
            if (delegate != null) {
                delegate.faild_TaskDelegate(taskId, result);
            }
        } else {
            try {
                // Any non-exception result is treated as the body string; a result of another type
                // fails the cast and is reported as YwAppException.
                JSONObject jsonObject = new JSONObject((String) result);
                if (jsonObject.getInt("returnCode") != 200) {
                    if (delegate != null)
                        delegate.faild_TaskDelegate(taskId,
                                new YwException(jsonObject
                                        .getString("returnMsg")));
                } else {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    // An empty list fails with a plain message string, not an exception object, so
                    // delegates must handle both kinds of payload.
                    if (jsonArray.length() == 0)
                        delegate.faild_TaskDelegate(taskId, "无搜索结果");
                    else {
                        delegate.success_TaskDelegate(taskId, jsonArray);
                    }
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
