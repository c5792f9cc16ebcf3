/*
 * Queries invoice tax data for the current user and delivers a list of FPTaxInfoModel records.
 * doInBackground builds an FPParamsModel from the stored user's Nsrnm value and an empty string
 * and passes it to HttpActions.fp_query; it does not post the params map. onPostExecute closes the
 * loading dialog and parses the reply. This reply is judged by resCode, with reason as the server
 * message, and its list sits under taxInfo.
 */
package com.pelnoro.nsfw.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.HttpActions;
import com.pelnoro.nsfw.model.FPParamsModel;
import com.pelnoro.nsfw.model.FPTaxInfoModel;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.exception.YwNetworkException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.nsfwlib.task.BaseTask;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;

/**
 * @Description: (发票管理接口)
 */
public class FPCXTask extends BaseTask<Map<String, Object>, Void, Object>
{
    public FPCXTask(int _task, WypHttpTask.TaskDelegate _delegate)
    {
        super(_task, _delegate);
    }

    private String getPath()
    {
        return null;
    }

    @Override
    protected Object doInBackground(Map<String, Object>... params)
    {
        Object result = null;
        try
        {
            // Every exception here becomes YwNetworkException, not only I/O failures, including
            // one raised while reading the current user's info.
            HttpActions httpActions = new HttpActions(null);
            // params is not read, so the request depends only on the user held by UserInfoManager.
            result = httpActions.fp_query(new FPParamsModel(UserInfoManager.getInstance().getUSERINFO().getNsrnm(), ""));
        }
        catch (Exception e)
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
                // A reply lacking resCode throws JSONException and is reported as a parse failure.
                int code = jsonObject.getInt("resCode");
                if (code != 200)
                {// 服务器有提示语
                    if (delegate != null)
                    {
                        // reason becomes the message of the YwException; if reason is absent,
                        // getString throws and a parse failure is reported instead.
                        delegate.faild_TaskDelegate(taskId, new YwException(jsonObject.getString("reason")));
                    }
                }
                else
                {
                    String info = jsonObject.optString("taxInfo");
                    // Gson parses the taxInfo text into FPTaxInfoModel objects; malformed list
                    // JSON raises a Gson runtime exception that ends in the generic catch as
                    // YwAppException.
                    List<FPTaxInfoModel> beans = new Gson().fromJson(info, new TypeToken<List<FPTaxInfoModel>>()
                    {
                    }.getType());
                    // An absent or null taxInfo (a null list) and an empty list are reported as no data.
                    if (null == beans || beans.size() == 0)
                    {// list大小为0 无消息
                        delegate.faild_TaskDelegate(taskId, new YwNoDataException());
                    }
                    else
                    {
                        // The whole list is passed on; for example, three records in taxInfo reach
                        // the delegate as a three-element list.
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
