/*
 * Submits a password change and reports the server's boolean result to the delegate.
 * doInBackground posts the caller's parameter map. onPostExecute runs the base class step, closes
 * the loading dialog and makes one callback. A network exception is passed on as it is, and any
 * returnCode other than 200 gives a YwException with returnMsg. A bad reply gives a parse or app
 * failure, and an accepted reply gives success with the value of result.
 */
package com.pelnoro.nsfw.task;

import com.pelnoro.nsfw.common.LoadingProgressDialog;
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
 * @Description: (修改密码的Task)
 */
public class ChangePasswordTask extends BaseTask<Map<String, Object>, Void, Object>
{

    protected String getPath()
    {
        return "nsfwPhone/mainActionPhone_changePassword.do";
    }

    public ChangePasswordTask(int _task, WypHttpTask.TaskDelegate _delegate)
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
        LoadingProgressDialog.stopProgressDialog();
        if (result instanceof YwException)
        {
            if (delegate != null)
            {
                delegate.faild_TaskDelegate(taskId, result);
            }
        }
        else
        {
            // Assigned only inside the try; the non-200 branch and both catches return, so it is
            // definitely set when the success call is reached.
            boolean changeYES;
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
                // A missing or non-boolean result field throws JSONException and is reported as a
                // parse failure.
                changeYES = jsonObject.getBoolean("result");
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
            // Being outside the try, an exception thrown by the delegate's success handler is not
            // caught here. A false value still arrives through success, so the delegate has to
            // check the Boolean.
            delegate.success_TaskDelegate(taskId, changeYES);
        }
    }
}
