/*
 * Fetches one page of the organization list and turns the JSON reply into YwOrgModel objects for
 * its delegate. The server reply must carry returnCode 200, paging fields and the organization
 * array. Valid paging is saved into taskParameters, and any non-empty page is cached as raw JSON
 * before it is passed on. An empty page, a non-200 code and a parse or other error each end in
 * faild_TaskDelegate with a matching exception type.
 */
package com.pelnoro.cno.o;

import com.pelnoro.cno.CnoTask;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;

public class YwOrgListTask extends CnoTask implements WypHttpTask.TaskDelegate {

    @Override
    protected String getUrl() {
        String url = NsfwApplication.share.getHostPath() + "nsfwPhone/mainActionPhone_get_Organization_list.do";
        // In test mode a fixed local name replaces the server path.
        if (NsfwApplication.share.useTestData()) url = "o";
        return url;
    }

    /**
     * 没有启用分页
     * 
     * @param __requestId
     * @param __delegate
     */
    @Deprecated
    public YwOrgListTask(int __requestId, WypHttpTask.TaskDelegate __delegate) {
        // A page count of -1 means no paging.
        this(__requestId, __delegate, -1);
    }

    /**
     * 启用分页
     * 
     * @param __requestId
     * @param __delegate
     * @param __pageCount
     */
    public YwOrgListTask(int __requestId, WypHttpTask.TaskDelegate __delegate, int __pageCount) {
        super(__requestId, __delegate, __pageCount);
    }

    @Override
    public void faild_TaskDelegate(int _taskId, Object _object) {
        if (delegate != null) {
            // Forwards the failure under this task's own request id rather than the incoming id.
            delegate.faild_TaskDelegate(taskParameters.getRequestId(), _object);
        }
    }

    @Override
    public void success_TaskDelegate(int _taskId, Object _object) {
        // Expects the raw response body as a String; any other type fails the cast and is reported
        // as YwAppException below.
        String __jsonString = (String) _object;
        List<YwOrgModel> __orgList = new ArrayList<>();
        try {
            // 解析机构列表
            JSONObject __jsonObject = new JSONObject(__jsonString);
            // A non-200 code reports the server's returnMsg and stops early, leaving the saved
            // paging and the cache untouched.
            if (__jsonObject.getInt("returnCode") != 200) {
                if (delegate != null) {
                    delegate.faild_TaskDelegate(_taskId,
                            new YwException(__jsonObject.getString("returnMsg")));
                }
                return;
            }
            // 获取返回的当前页，由服务器返回
            int __pageNum = __jsonObject.getInt("page_num");
            int __totalPage = 1;
            try {
                // 如果有些页面不需要分页，获取的总页面就会failed，这是要把总页数视为1
                __totalPage = __jsonObject.getInt("total_page");
            } catch (Exception e) {
                __totalPage = 1;
                e.printStackTrace();
            }
            int __totalNumber = __jsonObject.getInt("total_number");
            // 分页信息有效时保存分页信息并解析列表
            if (__totalPage > 0 && __totalNumber > 0 && __pageNum > 0) {
                taskParameters.pageNum = __pageNum;
                taskParameters.totalPage = __totalPage;
                taskParameters.totalNumber = __totalNumber;
                JSONArray __jsonArray = __jsonObject
                        .getJSONArray("Organization_lsit");
                for (int i = 0; i < __jsonArray.length(); i++) {
                    YwOrgModel __org = YwOrgModel.instance(__jsonArray.getJSONObject(i));
                    __orgList.add(__org);
                }
            }

        } catch (JSONException e) {
            if (delegate != null) {
                delegate.faild_TaskDelegate(_taskId, new YwJsonParseFaildException());
            }
            e.printStackTrace();
            return;
        } catch (Exception e) {
            if (delegate != null) {
                delegate.faild_TaskDelegate(_taskId, new YwAppException());
            }
            e.printStackTrace();
            return;
        }

        // Only non-empty pages are cached, stored under the key for temPageNum.
        if (!__orgList.isEmpty()) {
            CACHE.put(taskParameters.getKey(temPageNum), __jsonString);
            if (delegate != null) {
                delegate.success_TaskDelegate(_taskId, __orgList);
            }
        } else {
            if (delegate != null) {
                delegate.faild_TaskDelegate(_taskId, new YwNoDataException());
            }
        }
    }

}
