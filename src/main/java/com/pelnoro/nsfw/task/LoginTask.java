/*
 * Sends the login request and, when the server accepts it, delivers the first LoginTaxInfoModel
 * from the content list. doInBackground posts the caller's parameter map and returns the reply
 * text or a YwNetworkException. onPostExecute closes the loading dialog and checks returnCode. A
 * non-200 code becomes a YwException with returnMsg, and an empty list becomes YwNoDataException.
 * Otherwise the first parsed record is the success value.
 */
package com.pelnoro.nsfw.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.fx.old.LoginTaxInfoModel;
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
 * @Description: (登录的Task)
 */
public class LoginTask extends BaseTask<Map<String, Object>, Void, Object>
{
    public LoginTask(int _task, WypHttpTask.TaskDelegate _delegate)
    {
        super(_task, _delegate);
    }

    private String getPath()
    {
        return "nsfwPhone/mainActionPhone_loginCheck.do";
    }

    @Override
    protected Object doInBackground(Map<String, Object>... params)
    {
        Object result = null;
        try
        {
            String path = getPath();
            // params[0] is posted as the form map; an empty params array throws an exception that
            // neither catch handles.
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
            try
            {
                JSONObject jsonObject = new JSONObject((String) result);
                // A reply without an integer returnCode throws JSONException and is reported as a
                // parse failure.
                int code = jsonObject.getInt("returnCode");
                if (code != 200)
                {// 服务器有提示语
                    if (delegate != null)
                    {
                        delegate.faild_TaskDelegate(taskId, new YwException(jsonObject.getString("returnMsg")));
                    }
                }
                else
                {
                    // getString throws JSONException when content is absent, so a missing list is
                    // a parse failure here, not a no-data result.
                    String info = jsonObject.getString("content");
                    // Malformed list JSON raises a Gson runtime exception that ends in the generic
                    // catch as YwAppException.
                    List<LoginTaxInfoModel> beans = new Gson().fromJson(info, new TypeToken<List<LoginTaxInfoModel>>()
                    {
                    }.getType());
                    if (null == beans || beans.size() == 0)
                    {// list大小为0 无消息
                        delegate.faild_TaskDelegate(taskId, new YwNoDataException());
                    }
                    else
                    {
                        // Only the first record reaches the delegate; for example, content holding
                        // two records delivers just the first. Inside the try, an exception from
                        // the success handler is followed by a YwAppException callback.
                        delegate.success_TaskDelegate(taskId, beans.get(0));
                    }
                }
            }
            catch (JSONException e)
            {// json解析出错
                if (delegate != null)
                {
                    delegate.faild_TaskDelegate(taskId, new YwJsonParseFaildException());
                }
                e.printStackTrace();
            }
            catch (Exception e)
            {// 其他错误
                if (delegate != null)
                {
                    delegate.faild_TaskDelegate(taskId, new YwAppException());
                }
                e.printStackTrace();
            }
        }
    }
}
