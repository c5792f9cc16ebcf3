/*
 * Lists PXBM entries for the current user and also acts as the RefreshDelegate that the booking,
 * cancel and evaluation screens reload. viewDidLoad wires a drag-list controller to this fragment
 * and attaches the adapter, then starts a head refresh. starRefreshFirstPage sends a PXBMListTask
 * with id 101 and the user's NSRSBH. A success for that id replaces pxbmModels, hands it to the
 * adapter and ends the refresh. Failures end the refresh and show a dialog whose dismissal closes
 * the activity.
 */
package com.pelnoro.nsfw.fx.business.fragment;

import android.util.Log;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.business.adapter.PXBMAdapter;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.model.PXBMModel;
import com.pelnoro.nsfw.task.PXBMListTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwDragListViewController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wyp.library.http.WypHttpTask;

public class PXBMFragment extends BaseFragment implements WypHttpTask.TaskDelegate,
		YwDragListViewController.RefreshDelegate, YwConfirmDialog.YwConfirmDialogDelegate {

	public PXBMAdapter adapter;
	protected YwDragListViewController dragListViewController;
	/**
	 * Null until the first successful load; afterwards it is replaced, not merged, on each load.
	 */
	private ArrayList<PXBMModel> pxbmModels;

	@Override
	public Object loadView() {
		return R.layout.fragment_list_pxbm;
	}

	@Override
	public void viewDidLoad() {

		setNavTitle(getActivity().getString(R.string.str_train_signup));
		BaseListView listView = (BaseListView) findViewById(R.id.listview);
		dragListViewController = new YwDragListViewController(activity, listView, false);
		dragListViewController.setDelegate(this, null);
		adapter = new PXBMAdapter(activity, this);
		listView.setAdapter(adapter);

		// START
		dragListViewController.doHeadRefresh();
		adapter.setData(pxbmModels);
	}

	@Override
	public void starRefreshFirstPage() {
		Map data = new HashMap();

		data.put("yyUserID", UserInfoManager.getInstance().getNSRSBH());
		PXBMListTask _task = new PXBMListTask(101, this);
		_task.execute(data);
	}

	@Override
	public void starRefreshNextPage() {
	}

	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		// Results with any other task id are ignored, so the refresh indicator is not stopped for
		// them.
		if (_taskId == 101) {
			this.pxbmModels = (ArrayList<PXBMModel>) _object;
			adapter.setData(pxbmModels);
			adapter.notifyDataSetChanged();
			dragListViewController.refreshCompleted(false);
		}
	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// The pull-to-refresh state is ended first, so it does not stay active behind the error
		// dialog.
		dragListViewController.refreshCompleted(false);
		if (_object instanceof YwNoDataException) {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示", "目前暂无预约信息", "确定");
		} else if (_object instanceof YwException) {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示", ((YwException) _object).getMessage(), "确定");
		} else {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
		}
	}

	@Override
	public void onClick_YwConfirmDialog(int id, int position) {

		// Id 0 reloads the first page; id -1, used by every failure dialog here, closes the
		// activity.
		if (id == 0) {
			Log.e("id  == 0", "I want start Refresh this Fragment");
			starRefreshFirstPage();
		} else if (id == -1) {
			activity.finish();
		}

	}

}
