/*
 * Shows a paged list of organizations loaded by YwOrganizationListTask and passes a tapped item on
 * to the delegate. viewDidLoad must run before anything else, because it creates the task and the
 * drag list controller and starts the first head refresh. The task reports back to this fragment,
 * and results whose requestId differs from this fragment's are ignored. Page one replaces the
 * adapter data, later pages are appended, and the controller is told whether another page exists.
 */
package com.pelnoro.cno;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.nsfwlib.model.OrganizationModel;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwDragListViewController;

import java.util.ArrayList;

import wyp.library.http.WypHttpTask;

@Deprecated
public class YwOrganizationListFragment extends YwCnoListFragment<OrganizationModel>
		implements AdapterView.OnItemClickListener, WypHttpTask.TaskDelegate, YwDragListViewController.RefreshDelegate {
	public static int layoutId;
	private YwOrganizationListTask mListTask;
	public TextView titleTv;

	@Override
	public Object loadView() {
		return layoutId;
	}

	@Override
	public void viewDidLoad() {
		titleTv = (TextView) super.findViewById(super.getId4Resources("title_tv"));
		mListTask = new YwOrganizationListTask(requestId, this);
		BaseListView listview = (BaseListView) super.findViewById(super.getId4Resources("listview"));
		dragListViewController = new YwDragListViewController(activity, listview, false);
		dragListViewController.setDelegate(this, this);

		listview.setAdapter(adapter);
		dragListViewController.doHeadRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		if (delegate != null) {
			// Inside this method the parameter named adapter hides the field, so the item is read
			// through the outer class's adapter field.
			delegate.toNextScence(this, YwOrganizationListFragment.this.adapter.getItem(position));
		}
	}

	@Override
	public void faild_TaskDelegate(int requestId, Object data) {
		if (requestId == this.requestId) {
			// A no-data result ends the refresh and shows its message. For the other two error
			// cases the refresh is not completed, and pressing the dialog button closes the
			// activity.
			if (data instanceof YwNoDataException) {
				dragListViewController.refreshCompleted(false);
				YwConfirmDialog.share(activity, -1, null);
				YwConfirmDialog.showDialog("提示", ((YwNoDataException) data).getMessage(), "确定");
			} else if (data instanceof YwException) {
				YwConfirmDialog.share(activity, -1, new YwConfirmDialog.YwConfirmDialogDelegate() {

					@Override
					public void onClick_YwConfirmDialog(int requestId, int tag) {
						YwOrganizationListFragment.this.activity.finish();
					}
				});
				YwConfirmDialog.showDialog("提示", ((YwException) data).getMessage(), "确定");

			} else {
				YwConfirmDialog.share(activity, -1, new YwConfirmDialog.YwConfirmDialogDelegate() {

					@Override
					public void onClick_YwConfirmDialog(int requestId, int tag) {
						YwOrganizationListFragment.this.activity.finish();
					}
				});
				YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
			}
		}
	}

	@Override
	public void success_TaskDelegate(int requestId, Object data) {
		if (requestId == this.requestId) {
			// This reads the page number the task last stored from a response. For example, 1
			// replaces the list and 3 appends to it.
			if (mListTask.taskParameters.pageNum == 1) {
				// The adapter keeps a reference to the task's list object, not a copy.
				adapter.dataList = (ArrayList<OrganizationModel>) data;
				adapter.notifyDataSetChanged();
			} else {
				adapter.addData((ArrayList<OrganizationModel>) data);
				adapter.notifyDataSetChanged();
			}
			// The task's hasNextPage result is passed on so the controller knows whether more
			// pages can be loaded.
			dragListViewController.refreshCompleted(mListTask.hasNextPage());
		}

	}

	@Override
	public void starRefreshFirstPage() {
		mListTask.executeFirstPage();

	}

	@Override
	public void starRefreshNextPage() {
		mListTask.executeNextPage();
	}

}
