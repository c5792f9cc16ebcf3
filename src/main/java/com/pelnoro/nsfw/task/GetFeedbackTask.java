/*
 * Loads feedback entries from the server and hands the delegate a list of FeedbackInfoModel
 * records parsed with Gson. doInBackground posts the caller's parameter map and returns the reply
 * text or a YwNetworkException. onPostExecute closes the loading dialog and checks the reply. A
 * non-200 returnCode becomes a YwException carrying returnMsg. A missing or empty revert list
 * becomes YwNoDataException, and a non-empty list is the success value.
 */
package com.pelnoro.nsfw.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.FeedbackInfoModel;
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
 * @Description: (获取评论数据)
 */
public class GetFeedbackTask extends BaseTask<Map<String, Object>, Void, Object>
{
    public GetFeedbackTask(int _task, WypHttpTask.TaskDelegate _delegate)
    {
        super(_task, _delegate);
    }

    private String getPath()
    {
        return "nsfwPhone/mainActionPhone_initAllAdvice.do";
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
                // A result that is not a String fails this cast and is reported through the
                // generic catch as YwAppException.
                JSONObject jsonObject = new JSONObject((String) result);
                int code = jsonObject.getInt("returnCode");
                if (code != 200)
                {// 服务器有提示语
                    if (delegate != null)
                    {
                        // For example, returnCode 500 with returnMsg "busy" reaches the delegate
                        // as a YwException whose message is "busy".
                        delegate.faild_TaskDelegate(taskId, new YwException(jsonObject.getString("returnMsg")));
                    }
                }
                else
                {
                    // optString returns an empty string when revert is missing; Gson yields null
                    // for that empty text, and the check below treats it as no data.
                    String info = jsonObject.optString("revert");
                    // Malformed list JSON raises a Gson runtime exception that ends in the generic
                    // catch as YwAppException, not as a parse failure.
                    List<FeedbackInfoModel> beans = new Gson().fromJson(info, new TypeToken<List<FeedbackInfoModel>>()
                    {
                    }.getType());
                    if (null == beans || beans.size() == 0)
                    {// list大小为0 无消息
                        delegate.faild_TaskDelegate(taskId, new YwNoDataException());
                    }
                    else
                    {
                        // All parsed records are passed on in the order of the reply.
                        delegate.success_TaskDelegate(taskId, beans);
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
