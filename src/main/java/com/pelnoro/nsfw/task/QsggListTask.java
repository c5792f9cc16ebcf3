/*
 * Fetches one page of announcements, builds a QSGGModel for each JSON entry and reports the list
 * to an outer delegate. The class implements the HTTP delegate interface itself. The raw response
 * arrives in success_TaskDelegate and is turned into either models or a typed failure. Paging
 * totals from a valid response are written into the shared taskParameters. The raw JSON of each
 * non-empty page is stored in CACHE under the key for temPageNum before the outer delegate is
 * notified.
 */
package com.pelnoro.nsfw.task;

import com.pelnoro.cno.CnoTask;
import com.pelnoro.nsfw.model.QSGGDetailedModel;
import com.pelnoro.nsfw.model.QSGGModel;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;

public class QsggListTask extends CnoTask implements
        WypHttpTask.TaskDelegate {

    @Override
    protected String getUrl() {

        String __url = new StringBuilder(String.valueOf(NsfwApplication.share.getHostPath()))
                .append("/nsfwPhone/mainActionPhone_get_news.do").toString();
        // In test-data mode the built endpoint is replaced by a fixed string.
        if (NsfwApplication.share.useTestData())
            __url = "n";
        return __url;
    }

    /**
     * 创建网络请求任务
     *
     * @param __requestId 请求ID
     * @param __delegate  回调接口实现
     */
    public QsggListTask(int __requestId, WypHttpTask.TaskDelegate __delegate) {
        // Delegates to the three-argument constructor with a page count of 0.
        this(__requestId, __delegate, 0);
    }

    /**
     * 创建网络请求任务
     *
     * @param __requestId 请求ID
     * @param __delegate  回调接口实现
     */
    public QsggListTask(int __requestId, WypHttpTask.TaskDelegate __delegate, int __pageCount) {
        super(__requestId, __delegate, __pageCount);
    }

    @Override
    public void faild_TaskDelegate(int _taskId, Object _object) {
        // Network failures are forwarded with the request id from taskParameters, not the _taskId
        // passed in here.
        if (delegate != null)
            delegate.faild_TaskDelegate(taskParameters.getRequestId(), _object);
    }

    @Override
    public void success_TaskDelegate(int _taskId, Object _object) {
        String __jsonString = (String) _object;
        ArrayList<QSGGModel> __qsggModels = new ArrayList<QSGGModel>();
        try {
            JSONObject __jsonObject = new JSONObject(__jsonString);
            // Any returnCode other than 200 fails with the server's returnMsg; nothing is cached
            // or stored in taskParameters.
            if (__jsonObject.getInt("returnCode") != 200) {
                if (delegate != null)
                    delegate.faild_TaskDelegate(_taskId,
                            new YwException(__jsonObject.getString("returnMsg")));
                return;
            }
            int __pageNum = __jsonObject.getInt("page_num");
            int __totalPage = __jsonObject.getInt("total_page");
            int __totalNumber = __jsonObject.getInt("total_number");
            JSONArray __jsonArray = __jsonObject.getJSONArray("qsgg_list");
            // The paging fields are stored only when all three values are positive. Otherwise no
            // models are built, the list stays empty, and the check after the try reports
            // YwNoDataException. Example: page_num 1, total_page 0, total_number 5 leads to no
            // data.
            if (__totalPage > 0 && __totalNumber > 0 && __pageNum > 0) {
                taskParameters.pageNum = __pageNum;
                taskParameters.totalPage = __totalPage;
                taskParameters.totalNumber = __totalNumber;
                // A valid page with an empty qsgg_list throws YwNoDataException. The YwException
                // handler below forwards it unchanged.
                if (__jsonArray.length() > 0) {
                    for (int i = 0; i < __jsonArray.length(); i++) {
                        // Each element must be a JSON object; anything else fails the cast and is
                        // reported as YwAppException.
                        JSONObject __obj = (JSONObject) __jsonArray.get(i);
                        QSGGModel __qsggModel = new QSGGModel();
                        __qsggModel.id = __obj.getInt("aid");
                        __qsggModel.content = new QSGGDetailedModel(__obj
                                .getString("content"));
                        __qsggModel.createtime = __obj
                                .getString("createtime");
                        __qsggModel.ischeck = __obj.getInt("ischeck");
                        __qsggModel.type = __obj.getInt("type");
                        __qsggModel.finalupdatetime = __obj
                                .getString("finalupdatetime");
                        __qsggModel.swjgdm = __obj.getString("swjgdm");
                        __qsggModel.remark = __jsonObject.getString("remark");
                        __qsggModels.add(__qsggModel);
                    }

                } else {
                    throw new YwNoDataException();
                }
            }
        } catch (JSONException e) {
            if (delegate != null)
                delegate.faild_TaskDelegate(_taskId,
                        new YwJsonParseFaildException());
            e.printStackTrace();
            return;
        } catch (YwException e) {
            if (delegate != null)
                delegate.faild_TaskDelegate(_taskId, e);
            return;
        } catch (Exception e) {
            if (delegate != null)
                delegate.faild_TaskDelegate(_taskId, new YwAppException());
            e.printStackTrace();
            return;
        }
        // Reached only when parsing succeeded. Only a non-empty result clears IS_USE_CACHE and is
        // written to the cache.
        if (!__qsggModels.isEmpty()) {
            IS_USE_CACHE = false;
            // The raw response string is cached, not the parsed models, keyed by temPageNum.
            CACHE.put(taskParameters.getKey(temPageNum), __jsonString);
            if (delegate != null)
                delegate.success_TaskDelegate(_taskId, __qsggModels);
        } else {
            if (delegate != null)
                delegate.faild_TaskDelegate(_taskId, new YwNoDataException());
        }
    }

}
