/*
 * Lists the current user's expert appointments and lets the user cancel them. A pull-to-refresh
 * controller drives loading. starRefreshFirstPage sends the user's NSRSBH as yyUserID under task
 * id 101, and the result fills the adapter. Cancelling runs task 102 after a confirm dialog with
 * id -2. success_TaskDelegate dispatches on those task ids, and onClick_YwConfirmDialog on the
 * dialog ids.
 */
package com.pelnoro.nsfw.fx.business;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.model.ZJYYModel;
import com.pelnoro.nsfw.task.ZjyyCancelTask;
import com.pelnoro.nsfw.task.ZjyyListTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwDragListViewController;
import com.pelnoro.ui.YwHttpDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wyp.library.http.WypHttpTask;

/**
 * 专家预约界面
 */
public class ZJYYFragment extends BaseFragment implements WypHttpTask.TaskDelegate,
		YwDragListViewController.RefreshDelegate, YwConfirmDialog.YwConfirmDialogDelegate {

	/** 界面相关 **/
	protected YwDragListViewController dragListViewController;
	public ZJYYListAdapter adapter;
	private ArrayList<ZJYYModel> zxsList;

	@Override
	public Object loadView() {
		return R.layout.zjyy_list_fragment;
	}

	@Override
	public void viewDidLoad() {
		setNavTitle("专家预约");

		BaseListView listView = (BaseListView) findViewById(R.id.listview); // 整个的ListView

		// 可以下拉刷新的控制类
		dragListViewController = new YwDragListViewController(activity,
				listView, false);
		dragListViewController.setDelegate(this, null);

		adapter = new ZJYYListAdapter(activity, this);
		listView.setAdapter(adapter);

		dragListViewController.doHeadRefresh();
	}

	/** HTTP返回处理 **/
	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// The refresh indicator is stopped for every failure, whether from the list request or the
		// cancel request.
		dragListViewController.refreshCompleted(false);

		if (_object instanceof YwNoDataException) {
			// Each failure dialog uses id -1, so confirming it finishes the activity through
			// onClick_YwConfirmDialog.
			YwConfirmDialog.share(this.activity, -1, this);
			YwConfirmDialog.showDialog("提示", "目前暂无预约信息", "确定");
		} else if (_object instanceof YwException) {
			YwConfirmDialog.share(this.activity, -1, this);
			YwConfirmDialog.showDialog("提示", ((YwException) _object).getMessage(),
					"确定");
		} else {
			YwConfirmDialog.share(this.activity, -1, this);
			YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		switch (_taskId) {
		case 101:
			zxsList = (ArrayList<ZJYYModel>) _object;
			adapter.setData(zxsList);
			adapter.notifyDataSetChanged();
			// Stops the refresh indicator only after the new data is in place.
			dragListViewController.refreshCompleted(false);
			break;
		case 102:
			// Closes the progress dialog that was opened when the cancel task started. It then
			// shows a success dialog with id 0, whose confirmation reloads the list.
			YwHttpDialog.closeDialog();

			YwConfirmDialog.share(this.activity, 0, this);
			YwConfirmDialog.showDialog("^_^", "已成功取消预约！", "确定");
			break;
		default:
			break;
		}
	}

	/** 刷新相关 **/
	@Override
	public void starRefreshFirstPage() {
		Map<String, Object> data = new HashMap<String, Object>();
		// NSRSBH from UserInfoManager identifies the user, and task id 101 routes the result to
		// the list case.
		data.put("yyUserID", UserInfoManager.getInstance()
				.getNSRSBH());
		ZjyyListTask task = new ZjyyListTask(101, this);
		task.execute(data);
	}

	@Override
	public void starRefreshNextPage() {

	}

	/** 弹窗相关.确认取消预约的回调 **/
	@Override
	public void onClick_YwConfirmDialog(int id, int position) {
		if (id == 0) { // 取消成功后重新刷新列表
			starRefreshFirstPage();
		} else if (id == -1) { // 弹窗id==-1,等于服务器返回异常.
			activity.finish();
		} else if (id == -2) { // 取消预约
			// Only position 0 of the -2 dialog starts the cancel; any other position does nothing.
			if (position == 0) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				// The cancel request carries only yyUserID, the same key the list request uses.
				map.put("yyUserID", UserInfoManager
						.getInstance().getNSRSBH());
				ZjyyCancelTask _task = new ZjyyCancelTask(
						102, this);
				_task.execute(map);

				YwHttpDialog.showDialog(activity, -1, _task);
			}
		}
	}
}
