/*
 * Shows a paged organization list with pull-to-refresh. A YwOrgListTask fetches the pages, and a
 * YwDragListViewController drives it through the refresh callbacks at the end. Successful pages
 * replace the adapter data (page 1) or are appended to it. Failures show a dialog, and for server
 * or unknown errors the activity closes once the dialog is confirmed. Tapping a row passes its
 * model to the delegate. The layout comes from the static layoutId, which must be set first.
 */
package com.pelnoro.cno.o;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelnoro.cno.YwCnoListFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwDragListViewController;

import java.util.ArrayList;

import wyp.library.http.WypHttpTask;

/**
 * 需要layoutId
 * 
 * @see YwOrgListFragment#layoutId
 * @see YwCnoListFragment 父类
 */
public class YwOrgListFragment extends YwCnoListFragment<YwOrgModel> implements
        AdapterView.OnItemClickListener, WypHttpTask.TaskDelegate, YwDragListViewController.RefreshDelegate {
    /**
     * Shared by every instance and returned by loadView; it must be assigned before the fragment
     * loads.
     */
    public static int layoutId;

    @Override
    public Object loadView() {
        return layoutId;
    }

    public TextView titleTv;

    /**
     * With this constructor listTask stays null until viewDidLoad creates one with the inherited
     * requestId and page count 0.
     */
    @Deprecated
    public YwOrgListFragment() {
    }

    public YwOrgListFragment(int __requestId, int __pageCount) {
        this();
        listTask = new YwOrgListTask(__requestId, this, __pageCount);
    }

    protected YwOrgListTask listTask;

    @Override
    public void viewDidLoad() {
        titleTv = (TextView) super.findViewById(super.getId4Resources("title_tv"));
        // Covers the no-argument constructor; a task created by the two-argument constructor is
        // kept.
        if (listTask == null) {
            listTask = new YwOrgListTask(requestId, this, 0);
        }
        // 初始化滑动恢复
        BaseListView __listView = (BaseListView) super.findViewById(super.getId4Resources("listview"));

        // The controller is given this fragment for both delegates; its refresh callbacks run the
        // task's first and next page.
        dragListViewController = new YwDragListViewController(activity, __listView, false);
        dragListViewController.setDelegate(this, this);
        __listView.setAdapter(adapter);
        // Asks for a head refresh as soon as the view is ready, so the list loads on first
        // display.
        dragListViewController.doHeadRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (delegate != null) {
            // position indexes the adapter directly; the list must not add header rows that shift
            // positions.
            YwOrgModel __organizationModel = adapter.getItem(position);
            delegate.toNextScence(this, __organizationModel);
        }
    }

    @Override
    public void faild_TaskDelegate(int _taskId, Object _object) {
        // Any exception from ending the refresh is swallowed, so the error dialog below is still
        // shown.
        try {
            dragListViewController.refreshCompleted(false);
        } catch (Exception e) {
        }
        // Only failures of this fragment's own request show a dialog.
        if (_taskId == listTask.getRequestId()) {
            if (_object instanceof YwNoDataException) {
                // 数据为空
                YwConfirmDialog.share(activity, -1, null);
                // An empty result shows a dialog with no callback, so the screen stays open.
                YwConfirmDialog.showDialog("提示", ((YwNoDataException) _object).getMessage(), "确定");
            } else if (_object instanceof YwException) {
                // 服务器返回提示
                YwConfirmDialog.share(activity, -1, new YwConfirmDialog.YwConfirmDialogDelegate() {

                    @Override
                    public void onClick_YwConfirmDialog(int __id, int __position) {
                        activity.finish();
                    }
                });
                YwConfirmDialog.showDialog("提示", ((YwException) _object).getMessage(), "确定");
            } else {
                // 未知异常
                YwConfirmDialog.share(activity, -1, new YwConfirmDialog.YwConfirmDialogDelegate() {

                    @Override
                    public void onClick_YwConfirmDialog(int __id, int __position) {
                        activity.finish();
                    }
                });
                YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
            }

        }
    }

    @Override
    public void success_TaskDelegate(int _taskId, Object _object) {
        if (_taskId == listTask.getRequestId()) {
            // pageNum is set by the task from the server's page_num, so page 1 replaces the data
            // and later pages append.
            if (listTask.taskParameters.pageNum == 1) {
                // 首页
                adapter.dataList = (ArrayList<YwOrgModel>) _object;
                adapter.notifyDataSetChanged();
            } else {
                // 翻页
                adapter.addData((ArrayList<YwOrgModel>) _object);
                adapter.notifyDataSetChanged();
            }

            // Tells the controller whether the task has another page, which it uses when finishing
            // the refresh.
            dragListViewController.refreshCompleted(listTask.hasNextPage());
        }
    }

    @Override
    public void starRefreshFirstPage() {
        // Called by the drag controller as its refresh delegate.
        listTask.executeFirstPage();
    }

    @Override
    public void starRefreshNextPage() {
        listTask.executeNextPage();
    }

}
