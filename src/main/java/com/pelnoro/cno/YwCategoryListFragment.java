/*
 * Shows a paged category list with pull-to-refresh and load-more, using a YwCategoryListTask as
 * its data source. viewDidLoad wires the list view, the adapter and the drag controller, then
 * triggers a head refresh. The controller's refresh callbacks start the first or next page. The
 * task's success or failure callbacks update the adapter and end the refresh.
 */
package com.pelnoro.cno;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.nsfwlib.model.CategoryModel;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwDragListViewController;

import java.util.ArrayList;

import wyp.library.http.WypHttpTask;

public class YwCategoryListFragment extends YwCnoListFragment<CategoryModel>
		implements AdapterView.OnItemClickListener, WypHttpTask.TaskDelegate,
		YwDragListViewController.RefreshDelegate {

	/**
	 * Static, so every instance returns the same layout from loadView.
	 */
	public static int layoutId;

	protected CnoTask listTask;

	@Override
	public Object loadView() {
		return layoutId;
	}

	@Deprecated
	public YwCategoryListFragment() {
		super();
	}

	public YwCategoryListFragment(int __requestId, int __pageCount) {
		this();
		listTask = new YwCategoryListTask(__requestId, this, __pageCount);
	}

	@Override
	public void viewDidLoad() {
		if (listTask == null) {
			// With the no-argument constructor no task exists yet, so one is built here from the
			// inherited requestId with page count 0.
			listTask = new YwCategoryListTask(requestId, this, 0);
		}

		BaseListView __listView = (BaseListView) super
				.findViewById(super.getId4Resources("listview"));

		dragListViewController = new YwDragListViewController(activity,
				__listView, false);
		dragListViewController.setDelegate(this, this);

		__listView.setAdapter(adapter);

		// Starts the initial load through the drag controller's head refresh.
		dragListViewController.doHeadRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		if (delegate != null) {
			delegate.toNextScence(this, adapter.getItem(position));
		}
	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		try {
			// Errors here are ignored so the dialog below still shows.
			dragListViewController.refreshCompleted(false);
		} catch (Exception e) {
		}

		if (_taskId == listTask.getRequestId()) {
			// A no-data result only shows a notice and keeps the screen open. Any other failure
			// shows a dialog whose button finishes the activity.
			if (_object instanceof YwNoDataException) {
				YwConfirmDialog.share(activity, -1, null);
				YwConfirmDialog.showDialog("提示",
						((YwNoDataException) _object).getMessage(), "确定");
			} else if (_object instanceof YwException) {
				YwConfirmDialog.share(activity, -1,
						new YwConfirmDialog.YwConfirmDialogDelegate() {

							@Override
							public void onClick_YwConfirmDialog(int __id,
									int __position) {
								activity.finish();
							}

						});
				YwConfirmDialog.showDialog("提示",
						((YwException) _object).getMessage(), "确定");
			} else {
				YwConfirmDialog.share(activity, -1,
						new YwConfirmDialog.YwConfirmDialogDelegate() {

							@Override
							public void onClick_YwConfirmDialog(int __id,
									int __position) {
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
			// The task has already stored the response's page number before calling back, so page
			// 1 replaces the list and later pages are appended.
			if (listTask.taskParameters.pageNum == 1) {
				adapter.dataList = (ArrayList<CategoryModel>) _object;
				adapter.notifyDataSetChanged();
			} else {
				adapter.addData((ArrayList<CategoryModel>) _object);
				adapter.notifyDataSetChanged();
			}

			// Passing hasNextPage tells the controller whether more pages remain; page 2 of 2
			// gives false.
			dragListViewController.refreshCompleted(listTask.hasNextPage());
		}
	}

	@Override
	public void starRefreshFirstPage() {
		listTask.executeFirstPage();
	}

	@Override
	public void starRefreshNextPage() {
		listTask.executeNextPage();
	}
}
