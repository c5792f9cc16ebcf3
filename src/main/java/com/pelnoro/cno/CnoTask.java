/*
 * Runs paged requests against a URL chosen by the subclass and answers from a shared in-memory
 * cache when it can. Each execute method puts the page to fetch in temPageNum. __execute then
 * either replays a cached string through success_TaskDelegate or starts a ConPrivateTask whose
 * callbacks come back to this object. Subclasses update taskParameters.pageNum and totalPage after
 * parsing, so the paging checks see the last confirmed page, not the one in flight.
 */
package com.pelnoro.cno;

import com.pelnoro.nsfwlib.task.TaskParameters;

import java.util.HashMap;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypStringTool;

public abstract class CnoTask implements WypHttpTask.TaskDelegate {

    public static final String TEST_DATA_URL_NEWS = "n";

    /**
     * Read on each __execute; when false, every page goes to the network even if CACHE holds it.
     */
    public static boolean IS_USE_CACHE = true;
    
    /**
     * Shared by all instances; holds raw response strings keyed by taskParameters.getKey(page),
     * and subclasses add to it only after a successful parse.
     */
    protected static final HashMap<String, String> CACHE = new HashMap<String, String>();

    protected WypHttpTask.TaskDelegate delegate;

    public TaskParameters taskParameters;

    protected int temPageNum = 1;

    public CnoTask(int __requestId, WypHttpTask.TaskDelegate __delegate, int __pageCount) {
        this.delegate = __delegate;

        // getUrl runs here, before the subclass constructor body, so implementations must not
        // depend on subclass fields.
        taskParameters = new TaskParameters(__requestId, getUrl(), __pageCount);
    }

    public void setDelegate(WypHttpTask.TaskDelegate __delegate) {
        if (__delegate != null) {
            this.delegate = __delegate;
        }
    }

    private void __execute() {
        String __cache = CACHE.get(taskParameters.getKey(temPageNum));

        if (IS_USE_CACHE && !WypStringTool.isEmpty(__cache)) {
            // A cache hit calls back at once on the caller's thread with the same kind of string
            // the network path delivers, so the subclass parses both alike.
            this.success_TaskDelegate(taskParameters.getRequestId(), __cache);
        } else {
            new ConPrivateTask(taskParameters.getUrl(), taskParameters.getRequestId(), this)
                    .execute(taskParameters.getHttpParam(temPageNum));
        }
    }

    public int getRequestId() {
        return taskParameters.getRequestId();
    }

    /**
     * 执行首页数据<br>
     * 功能和 executeFirstPage() 方法相同
     */
    @Deprecated
    public void execute() {
        executeFirstPage();
    }

    /**
     * 执行特定页数
     * 
     * @param __pageNum 页数
     * @return 如果返回false 就 代表 当前 要拉取的 pageNum 无效 否则 成功开始任务
     */
    public boolean execute(int __pageNum) {
        boolean result = true;

        // Bounds are inclusive: with totalPage 3, execute(3) starts a request and execute(4)
        // returns false without one.
        if (__pageNum >= 1 && __pageNum <= taskParameters.totalPage) {
            temPageNum = __pageNum;
            __execute();
        } else {
            result = false;
        }

        return result;
    }

    /**
     * 执行当前页数
     */
    public boolean executeCurrentPage() {
        boolean result = true;

        if (taskParameters.pageNum >= 1 && taskParameters.pageNum <= taskParameters.totalPage) {
            temPageNum = taskParameters.pageNum;
            __execute();
        } else {
            result = false;
        }

        return result;
    }

    /**
     * 执行第一页
     */
    public void executeFirstPage() {
        temPageNum = 1;
        __execute();
    }

    /**
     * 执行下一页<br>
     * 成功开始任务 返回true 否则返回false<br>
     * execute之前请进行 hasNextPage() 操作
     */
    public boolean executeNextPage() {
        boolean result;

        if (this.hasNextPage()) {
            // Next is computed from the confirmed pageNum: on page 2 of 5 this requests page 3,
            // and calling again before that response arrives requests page 3 again.
            temPageNum = taskParameters.pageNum + 1;

            __execute();
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * 执行上一页<br>
     * 成功开始任务 返回true 否则返回false<br>
     * execute之前请进行 hasUpPage() 操作
     */
    public boolean executeUpPage() {
        boolean result = true;

        if (this.hasUpPage()) {
            temPageNum = taskParameters.pageNum - 1;
            temPageNum = temPageNum < 1 ? 1 : temPageNum;
            __execute();
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasNextPage() {
        return taskParameters.pageNum < taskParameters.totalPage;
    }

    public boolean hasUpPage() {
        return taskParameters.pageNum > 1;
    }

    protected abstract String getUrl();

}
