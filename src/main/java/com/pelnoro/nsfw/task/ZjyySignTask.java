/*
 * Sends a ZJYY sign request and reports whether the server accepted it. doInBackground posts the
 * first parameter map and returns the reply text, or returns a YwNetworkException on transport
 * errors. onPostExecute forwards that exception, or else requires returnCode 200 and reads the
 * boolean field result for success_TaskDelegate. No loading dialog is stopped here.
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

public  class ZjyySignTask extends BaseTask<Map<String, Object>, Void, Object> {

    protected String getPath() {
        return "nsfwPhone/mainActionPhone_ZJYYSign.do";
    }

    public ZjyySignTask(int _task, WypHttpTask.TaskDelegate _delegate){

        super(_task,_delegate);

    }

    @Override
    protected Object doInBackground(final Map<String, Object>... params) {
        Object objResult =null;
        try {
            // params[0] must exist; any extra maps are not sent.
            objResult = YwHttpUtils.sendPostMethod4Path(this.getPath(),
                    params[0],"utf-8");
        } catch (ClientProtocolException e) {
            objResult =new YwNetworkException();
        } catch (IOException e) {
            objResult =new YwNetworkException();

        }
        return objResult;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if(result instanceof YwException) {
            if(delegate != null)
                delegate.faild_TaskDelegate(taskId, result);
        }
        else {

            boolean appointOK =false;
            try {
                JSONObject jsonObject = new JSONObject((String)result);
                int flag = jsonObject.getInt("returnCode");
                // A non-200 code fails with the server's returnMsg text, for example 403 with
                // "denied" gives YwException("denied").
                if(flag != 200){
                    if(delegate != null)
                        delegate.faild_TaskDelegate(taskId,new YwException(jsonObject.getString("returnMsg")));
                    return;
                }
                else{
                    // getBoolean accepts a JSON boolean or the strings "true"/"false" in any case.
                    // Anything else, or a missing key, throws JSONException. Example:
                    // {"returnCode":200,"result":false} still ends in success, carrying false.
                    appointOK=jsonObject.getBoolean("result");
                }
            } catch (JSONException e) {
                if(delegate != null)

                    delegate.faild_TaskDelegate(taskId,new YwJsonParseFaildException());
                e.printStackTrace();
                return ;
            }catch (Exception e){
                if(delegate != null)
                    delegate.faild_TaskDelegate(taskId,new YwAppException());
                e.printStackTrace();
                return ;
            }

            // appointOK is autoboxed to Boolean for the delegate.
            delegate.success_TaskDelegate(taskId, appointOK);
        }
    }
}
