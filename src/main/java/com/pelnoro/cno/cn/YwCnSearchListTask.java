/*
 * A category list task that carries a search title and hands its raw success result to a news-list
 * task for parsing.
 */
package com.pelnoro.cno.cn;

import com.pelnoro.cno.YwCategoryListTask;
import com.pelnoro.cno.YwNewsListTask;

import wyp.library.http.WypHttpTask;

public class YwCnSearchListTask extends YwCategoryListTask implements WypHttpTask.TaskDelegate {

    public YwCnSearchListTask(int __requestId, WypHttpTask.TaskDelegate __delegate, int __pageCount, String __searchNewsTitle) {
        super(__requestId, __delegate, __pageCount);
        // Stores the title in the shared task parameters used by the inherited request logic.
        taskParameters.searchNewsTitle = __searchNewsTitle;
    }

    @Override
    public void success_TaskDelegate(int _taskId, Object _object) {
        // The throwaway news task gets request id 0 but this task's delegate, so parsed results go
        // to the same listener.
        YwNewsListTask __newsListTask = new YwNewsListTask(0, delegate, 0);
        __newsListTask.success_TaskDelegate(_taskId, _object);
    }

}
