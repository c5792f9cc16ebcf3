/*
 * Shows a list of PDCXInfoModel items loaded by PDCXTask. When ComParams.ISNETWORKOK is false,
 * init skips the request and shows the empty-state text; otherwise it starts the task under a
 * progress dialog. success_TaskDelegate builds a PDCXListAdapter from the result, and
 * faild_TaskDelegate reports the failure.
 */
package com.pelnoro.nsfw.fx.business;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.model.PDCXInfoModel;
import com.pelnoro.nsfw.task.PDCXTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;

import java.util.List;

import wyp.library.http.WypHttpTask;

public class PDCXFragment extends BaseFragment implements
WypHttpTask.TaskDelegate,YwConfirmDialog.YwConfirmDialogDelegate {
	private ListView listView;
	private PDCXListAdapter adapter;
	private TextView no_result_tv;
	private List<PDCXInfoModel> beans;
	private Activity ctx;
	@Override
	public Object loadView() {
		return R.layout.fragment_pdcx_info;
	}
	@Override
	public void viewDidLoad() {
		setNavTitle("排队查询");
		init();
	}
	private void init()
	{
		listView = (ListView) findViewById(R.id.listview);
		no_result_tv = (TextView) findViewById(R.id.no_result);
		ctx = activity;
		if(!ComParams.ISNETWORKOK){
			no_result_tv.setVisibility(View.VISIBLE);
		}else{
			LoadingProgressDialog.startProgressDialog(activity,
					new PDCXTask(-1, this).execute(), "正在加载...", true);
		}
	}
	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// No-data failures only reveal the empty-state text; other YwException failures show their
		// message, and anything else shows a generic dialog.
		if (_object instanceof YwNoDataException) {
			YwConfirmDialog.share(
					activity, -1,
					this);
			no_result_tv.setVisibility(View.VISIBLE);
		} else if (_object instanceof YwException) {
			YwConfirmDialog.share(
					activity, -1,
					this);
			YwConfirmDialog.showDialog("提示", ((YwException) _object)
					.getMessage(), "确定");
		} else {
			YwConfirmDialog.share(
					activity, -1,
					this);
			YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
		}
	}
	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		beans = (List<PDCXInfoModel>) _object;
		// A null or empty result leaves the list without an adapter and shows the empty-state
		// text.
		if (beans == null || beans.size() <= 0) {
			no_result_tv.setVisibility(View.VISIBLE);
		} else {
			// ctx holds the same activity that init captured.
			adapter = new PDCXListAdapter(ctx, beans);
			listView.setAdapter(adapter);
		}
	}
	@Override
	public void onClick_YwConfirmDialog(int id, int position) {
		
	}
}
