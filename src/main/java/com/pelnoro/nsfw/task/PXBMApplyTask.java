/*
 * Posts the caller's parameter map to a sign-up endpoint and reports the server's boolean result
 * field to a delegate. doInBackground sends params[0] and returns the response text or a
 * YwNetworkException. onPostExecute runs the base step, then either forwards a failure or extracts
 * the flag. Each failure path returns early, so the success callback is reached only after the
 * flag has been read.
 */
package com.pelnoro.nsfw.task;

import com.pelnoro.nsfwlib.YwHttpUtils;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.exception.YwNetworkException;
import com.pelnoro.nsfwlib.task.BaseTask;

import java.io.IOException;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;

public class PXBMApplyTask extends BaseTask<Map<String, Object>, Void, Object> {

    protected String getPath() {
        return "nsfwPhone/mainActionPhone_PXBM.do";
    }

    public PXBMApplyTask(int _task, WypHttpTask.TaskDelegate _delegate) {
        super(_task, _delegate);
    }

    @Override
    protected Object doInBackground(Map<String, Object>... params) {

        String path = getPath();
        Object obj;
        try {
            // Needs at least one map in params. With none, params[0] throws
            // ArrayIndexOutOfBoundsException, which these catches do not handle.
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
        // Runs the base class's post-execute step before the delegate hears about the outcome.
        super.onPostExecute(result);

        if (result instanceof YwException) {
            if (delegate != null) {
                delegate.faild_TaskDelegate(taskId, result);
            }
        } else {
            // Assigned only inside the try. The returns in each catch and in the non-200 branch
            // make sure it is set by the time it is used below.
            boolean appointOK;
            try {
                JSONObject jsonObject = new JSONObject((String) result);
                int returnCode = jsonObject.getInt("returnCode");
                if (returnCode != 200) {

                    if (delegate != null) {
                        delegate.faild_TaskDelegate(taskId, new YwException(
                                jsonObject.getString("returnMsg")));
                    }
                    return;
                }

                // A missing or non-boolean result value throws JSONException and is reported as
                // YwJsonParseFaildException. A false value still goes to success_TaskDelegate,
                // carrying false.
                appointOK = jsonObject.getBoolean("result");
            } catch (JSONException e) {
                if (delegate != null) {
                    delegate.faild_TaskDelegate(taskId, new YwJsonParseFaildException());
                }
                e.printStackTrace();
                return;
            } catch (Exception e) {
                if (delegate != null) {
                    delegate.faild_TaskDelegate(taskId, new YwAppException());
                }
                e.printStackTrace();
                return;
            }
            if (delegate != null) {
                delegate.success_TaskDelegate(taskId, appointOK);
            }
        }
    }
}
