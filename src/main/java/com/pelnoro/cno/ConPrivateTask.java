/*
 * Sends one POST with the given parameter map and reports the outcome to a delegate. On any
 * exception, doInBackground returns a YwNetworkException object rather than throwing.
 * onPostExecute sends YwException results to faild_TaskDelegate and anything else to
 * success_TaskDelegate, after stamping the request time.
 */
package com.pelnoro.cno;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.YwHttpUtils;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNetworkException;
import com.pelnoro.nsfwlib.task.BaseTask;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypDateTool;

class ConPrivateTask extends BaseTask<HashMap<String, Object>, Void, Object> {

    private String mUrl;

    public ConPrivateTask(String __url, int _task, WypHttpTask.TaskDelegate _delegate) {
        super(_task, _delegate);
        mUrl = __url;
    }

    @Override
    protected Object doInBackground(HashMap<String, Object>... params) {
        super.doInBackground(params);
        Object result = null;

        try {
            if (NsfwApplication.share.useTestData()) {
                // In test mode the URL field becomes a file-name prefix: URL "c", task 5 and
                // pageNum 2 give "c_5_2.json".
                String __fileName = mUrl + "_" + taskId + "_" + params[0].get("pageNum") + ".json";

                result = YwHttpUtils.sendPostMethod4Url(__fileName, params[0], false);
            } else {
                result = YwHttpUtils.sendPostMethod4Url(mUrl, params[0], "utf-8");
            }

        } catch (ClientProtocolException e) {
            result = new YwNetworkException();
        } catch (IOException e) {
            result = new YwNetworkException();
        } catch (Exception e) {
            result = new YwNetworkException();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof YwException) {
            if (delegate != null) {
                delegate.faild_TaskDelegate(taskId, result);
            }
        } else {
            if (delegate != null) {
                // Before each delivered success, the "latest_time" preferences store the task id
                // under "id_<taskId>" and the local time as yyyy-MM-dd HH:mm:ss under
                // "time_<taskId>". Nothing is saved when delegate is null.
                SharedPreferences share = NsfwApplication.share.getSharedPreferences("latest_time", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = share.edit();
                edit.putInt("id_" + taskId, taskId);
                edit.putString("time_" + taskId, WypDateTool.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
                // commit writes synchronously, so the time is stored before the delegate sees the
                // result.
                edit.commit();
                delegate.success_TaskDelegate(taskId, result);
            }

        }
    }

}
