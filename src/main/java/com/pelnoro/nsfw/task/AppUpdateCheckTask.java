/*
 * Asks the server whether a newer app build exists and turns its JSON reply into an
 * AppUpdateInfoModel for the delegate. doInBackground posts the caller's parameter map and returns
 * either the reply text or a YwNetworkException. onPostExecute receives that value, closes the
 * loading dialog and reports one outcome to the delegate. A non-200 returnCode, malformed JSON and
 * any other failure each map to a different YwException type, so callers can tell server refusals
 * from parse and network errors.
 */
package com.pelnoro.nsfw.task;

import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.AppUpdateInfoModel;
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
 * @Description: (检查系统版本)
 */
public class AppUpdateCheckTask extends BaseTask<Map<String, Object>, Void, Object>
{
    public AppUpdateCheckTask(int _task, WypHttpTask.TaskDelegate _delegate)
    {
        super(_task, _delegate);
    }

    private String getPath()
    {
        return "nsfwPhone/mainActionPhone_updateSoft.do";
    }

    /**
     * Expects at least one map in params; an empty params array throws an exception that neither
     * catch below handles.
     */
    @Override
    protected Object doInBackground(Map<String, Object>... params)
    {
        Object result = null;
        try
        {
            String path = getPath();
            result = YwHttpUtils.sendPostMethod4Path(path, params[0], "utf-8");
        }
        catch (ClientProtocolException e)
        {
            // ClientProtocolException is a subclass of IOException, so its catch has to come
            // first; both end in the same YwNetworkException.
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
                        delegate.faild_TaskDelegate(taskId,
                                new YwException(jsonObject.getString("returnMsg")));
                    }
                    return;
                }
                // Only the first element of content is read; an empty or missing array throws
                // JSONException here and is reported as a parse failure.
                JSONObject item = jsonObject.getJSONArray("content").getJSONObject(0);
                AppUpdateInfoModel bean = new AppUpdateInfoModel();
                bean.setIsUpdate(item.getString("isUpdate"));
                bean.setUpdateContent(item.getString("updateContent"));
                bean.setUrl(item.getString("url"));
                bean.setVersion(item.getString("version"));
                bean.setFileSize(item.getLong("fileSize"));
                // Because this call sits inside the try, an exception thrown by the delegate's
                // success handler is caught below and followed by a YwAppException failure
                // callback.
                delegate.success_TaskDelegate(taskId, bean);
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
