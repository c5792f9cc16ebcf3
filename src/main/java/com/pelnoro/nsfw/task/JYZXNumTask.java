/*
 * Posts the caller's parameters to the advice-count endpoint and passes the integer result field
 * to the delegate. doInBackground returns the reply text or a YwNetworkException. onPostExecute
 * runs the base class step and makes one callback: the network exception as it is, a YwException
 * with returnMsg for a non-200 returnCode, a parse or app failure, or success with the count. This
 * task does not close the loading dialog.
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
 * @Description: (获取建议意见条数)
 */
public class JYZXNumTask extends BaseTask<Map<String, Object>, Void, Object>
{

    protected String getPath()
    {
        return "nsfwPhone/mainActionPhone_countAdvice.do";
    }

    public JYZXNumTask(int _task, WypHttpTask.TaskDelegate _delegate)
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
            // params[0] must exist; an empty params array throws an exception that neither catch
            // handles.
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
        if (result instanceof YwException)
        {
            if (delegate != null)
            {
                delegate.faild_TaskDelegate(taskId, result);
            }
        }
        else
        {
            // Assigned only in the try; every other path returns first, so the success call always
            // sees a value.
            int num;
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
                // A missing or non-numeric result throws JSONException and is reported as a parse
                // failure; a count of zero is still a success.
                num = jsonObject.getInt("result");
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
            // The int is boxed to an Integer for the delegate; an exception from the success
            // handler is not caught here.
            delegate.success_TaskDelegate(taskId, num);
        }
    }
}
