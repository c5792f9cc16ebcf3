/*
 * Fetches the tax calendar and hands the delegate a list of CalendarModel entries parsed with
 * Gson. doInBackground posts an empty parameter map, so the map a caller passes is not sent, and
 * returns the reply text or a YwNetworkException. onPostExecute runs the base class step, closes
 * the loading dialog and checks the reply. A non-200 returnCode becomes a YwException carrying
 * returnMsg, and an empty or missing date_list becomes YwNoDataException. A non-empty list is
 * delivered as the success value.
 */
package com.pelnoro.nsfw.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.CalendarModel;
import com.pelnoro.nsfwlib.YwHttpUtils;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.exception.YwNetworkException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.nsfwlib.task.BaseTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;

/**
 * @Description: (获取纳税日历)
 */
public class CalendarTask extends BaseTask<Map<String, Object>, Void, Object>
{

    protected String getPath()
    {
        return "nsfwPhone/mainActionPhone_get_calendar.do";
    }

    public CalendarTask(int _task, WypHttpTask.TaskDelegate _delegate)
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
            // A fresh empty map is sent on every call and params is never read, so the task may be
            // executed with no arguments.
            result = YwHttpUtils.sendPostMethod4Path(path, new HashMap<String, Object>(), "utf-8");
            System.out.println(result);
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
        // Runs BaseTask's own post-execute handling before the dialog is closed and before any
        // delegate callback.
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
            try
            {
                JSONObject jsonObject = new JSONObject((String) result);
                // A reply without an integer returnCode throws JSONException and is reported as a
                // parse failure rather than as a server message.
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
                // optString hands the date_list value to Gson as text, or an empty string when the
                // key is absent.
                String info = jsonObject.optString("date_list");
                // The anonymous TypeToken subclass keeps the List<CalendarModel> element type, so
                // Gson builds CalendarModel objects. Malformed list JSON raises a Gson runtime
                // exception that ends in the generic catch as YwAppException.
                List<CalendarModel> beans = new Gson().fromJson(info,
                        new TypeToken<List<CalendarModel>>()
                        {
                        }.getType());
                // An absent date_list (a null list) and an empty list are reported as no data.
                // Every other parse result goes to success.
                if (null == beans || beans.size() == 0)
                {// list大小为0 无消息
                    delegate.faild_TaskDelegate(taskId, new YwNoDataException());
                }
                else
                {
                    delegate.success_TaskDelegate(taskId, beans);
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
