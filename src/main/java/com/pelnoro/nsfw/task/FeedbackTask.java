/*
 * Submits a suggestion and tells the delegate whether the server accepted it. doInBackground posts
 * the caller's parameter map and returns the reply text or a YwNetworkException. onPostExecute
 * runs the base class step and then makes one failure or success callback, with the boolean result
 * field as the success value. This task does not close the loading dialog.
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

/**
 * @Description: (建议意见提交任务)
 */
public class FeedbackTask extends BaseTask<Map<String, Object>, Void, Object>
{

    protected String getPath()
    {
        return "nsfwPhone/mainActionPhone_saveOrUpdateAdvice.do";
    }

    public FeedbackTask(int _task, WypHttpTask.TaskDelegate _delegate)
    {
        super(_task, _delegate);
    }

    @Override
    protected Object doInBackground(Map<String, Object>... params)
    {
        Object result = null;
        try
        {
            String path = getPath();
            // params must hold at least one map; an empty array throws an exception that neither
            // catch below handles.
            result = YwHttpUtils.sendPostMethod4Path(path, params[0], "utf-8");
        }
        catch (ClientProtocolException e)
        {
            result = new YwNetworkException();
        }
        catch (IOException e)
        {
            result = new YwNetworkException();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        super.onPostExecute(result);
        // A YwNetworkException from doInBackground reaches the delegate unchanged.
        if (result instanceof YwException)
        {
            if (delegate != null)
            {
                delegate.faild_TaskDelegate(taskId, result);
            }
        }
        else
        {
            // Assigned only in the try; the non-200 branch and both catches return, so the success
            // call below always sees a value.
            boolean appointYES;
            try
            {
                JSONObject jsonObject = new JSONObject((String) result);
                int code = jsonObject.getInt("returnCode");
                if (code != 200)
                {// 服务器有提示语
                    if (delegate != null)
                    {
                        delegate.faild_TaskDelegate(taskId,
                                new YwException(jsonObject.getString("returnMsg")));
                    }
                    return;
                }
                // A missing or non-boolean result throws JSONException and is reported as a parse
                // failure.
                appointYES = jsonObject.getBoolean("result");
            }
            catch (JSONException e)
            {// json解析出错
                if (delegate != null)
                {
                    delegate.faild_TaskDelegate(taskId, new YwJsonParseFaildException());
                }
                e.printStackTrace();
                return;
            }
            catch (Exception e)
            {// 其他错误
                if (delegate != null)
                {
                    delegate.faild_TaskDelegate(taskId, new YwAppException());
                }
                e.printStackTrace();
                return;
            }
            // A false value is still delivered through success. Being outside the try, an
            // exception from the delegate's success handler is not caught here.
            delegate.success_TaskDelegate(taskId, appointYES);
        }
    }
}
