/*
 * Fetches the ZJYY list by posting the caller's parameter map, then hands the decoded entries to
 * the delegate. Network errors are caught in doInBackground and returned as a YwNetworkException
 * value. onPostExecute forwards that value as a failure. Otherwise it reads the response as JSON,
 * insists on returnCode 200, and deserialises zjyy_list with Gson into List<ZJYYModel>. The
 * loading dialog is stopped before any outcome is reported.
 */
package com.pelnoro.nsfw.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.ZJYYModel;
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

public  class ZjyyListTask extends BaseTask<Map<String, Object>, Void, Object> {

    /**
     * Endpoint for the list request, resolved by YwHttpUtils against its own base.
     */
    protected String getPath() {
        return "nsfwPhone/mainActionPhone_getZJYYList.do";
    }

    public ZjyyListTask(int _task,WypHttpTask.TaskDelegate _delegate){

        super(_task,_delegate);

    }

    @Override
    protected Object doInBackground(final Map<String, Object>... params) {
        Object objResult =null;
        try {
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
        LoadingProgressDialog.stopProgressDialog();
        // A YwException here can only be the YwNetworkException built in doInBackground, so it is
        // passed on unchanged.
        if(result instanceof YwException) {
            if(delegate != null)
                delegate.faild_TaskDelegate(taskId, result);
        }
        else {

            List<ZJYYModel> beans =null;
            try {
                JSONObject jsonObject = new JSONObject((String)result);
                int flag = jsonObject.getInt("returnCode");
                // getInt throws JSONException when returnCode is missing or not numeric, which
                // lands in the parse-failure branch below.
                if(flag != 200){
                    if(delegate != null)
                        delegate.faild_TaskDelegate(taskId,new YwException(jsonObject.getString("returnMsg")));
                    return;
                }
                else{
                    String info =jsonObject.optString("zjyy_list");
                    Gson gson=new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds ZJYYModel objects instead of maps.
                    beans = gson.fromJson(info, new TypeToken<List<ZJYYModel>>(){}.getType());

                    if(beans!=null){
                        // An empty array such as "zjyy_list":[] is reported as YwNoDataException;
                        // a null result from an absent key is not.
                        if(beans.size()==0){
                            delegate.faild_TaskDelegate(taskId, new YwNoDataException());
                            return;
                        }
                    }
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

            delegate.success_TaskDelegate(taskId, beans);
        }
    }
}
