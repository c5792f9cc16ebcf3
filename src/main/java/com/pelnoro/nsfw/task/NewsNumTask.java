/*
 * Fetches a set of count strings from a fixed server path and reports them to a delegate as one
 * NewsNumModel. doInBackground posts a request and returns either the raw response text or a
 * YwNetworkException, and onPostExecute sorts that value into success or failure. A returnCode
 * other than 200, a JSON error and any other exception each end in faild_TaskDelegate, each with a
 * different exception type.
 */
package com.pelnoro.nsfw.task;

import com.pelnoro.nsfw.model.NewsNumModel;
import com.pelnoro.nsfwlib.YwHttpUtils;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.exception.YwNetworkException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.nsfwlib.task.BaseTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;

public class NewsNumTask extends BaseTask<Map<String, Object>, Void, Object> {

    public NewsNumTask(int _task, WypHttpTask.TaskDelegate _delegate) {
        super(_task, _delegate);
    }

    private String getPath() {
        return "nsfwPhone/mainActionPhone_countAllNews.do";
    }

    @Override
    protected Object doInBackground(Map<String, Object>... params) {

        String path = getPath();
        Object obj;
        try {
            // Any maps passed to the task are not used; the request always posts a new empty map,
            // encoded as utf-8.
            obj = YwHttpUtils.sendPostMethod4Path(path,
                    new HashMap<String, Object>(), "utf-8");
        } catch (ClientProtocolException e) {
            obj = new YwNetworkException();
        } catch (IOException e) {
            obj = new YwNetworkException();
        }
        return obj;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Network failures arrive here as a YwException instance and are passed to the delegate
        // unchanged.
        if (result instanceof YwException) {
            if (delegate != null) {
                delegate.faild_TaskDelegate(taskId, result);
            }
        } else {
            try {
                // A result that is not a String throws ClassCastException, which falls to the
                // generic catch and is reported as YwAppException.
                JSONObject jsonObject = new JSONObject((String) result);
                int returnCode = jsonObject.getInt("returnCode");
                if (returnCode != 200) {

                    if (delegate != null) {
                        delegate.faild_TaskDelegate(taskId, new YwException(
                                jsonObject.getString("returnMsg")));
                    }
                } else {

                    // The "newsnum" value is read as a string and parsed again as its own JSON
                    // object, so it must hold JSON text. A missing key, or any missing count field
                    // below, throws JSONException.
                    JSONObject obj = new JSONObject(jsonObject.getString("newsnum"));


                    NewsNumModel numsModel = new NewsNumModel();

                    numsModel.setYwbl(obj.getString("ywbl"));

                    numsModel.setXxcx(obj.getString("xxcx"));

                    numsModel.setZcfg(obj.getString("zcfg"));

                    numsModel.setXxgk(obj.getString("xxgk"));

                    numsModel.setBszn(obj.getString("bszn"));

                    numsModel.setFcszl(obj.getString("fcszl"));

                    numsModel.setTzgg(obj.getString("tzgg"));


                    // Only ywbl decides the no-data case. If it is the empty string, the whole
                    // model is dropped even when the other counts are filled.
                    if ("".equals(numsModel.getYwbl())) {
                        delegate.faild_TaskDelegate(taskId, new YwNoDataException());
                    } else {
                        delegate.success_TaskDelegate(taskId, numsModel);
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
