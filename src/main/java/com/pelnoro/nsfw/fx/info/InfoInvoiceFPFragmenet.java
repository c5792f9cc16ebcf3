/*
 * Shows the invoice approval table for the logged-in user. init looks up the views and starts
 * FPCXTask behind a cancellable loading dialog. The task reports back through success_TaskDelegate
 * with a list for FPListAdapter, or through faild_TaskDelegate with the error.
 */
package com.pelnoro.nsfw.fx.info;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.FPTaxInfoModel;
import com.pelnoro.nsfw.task.FPCXTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;

import java.util.List;

import wyp.library.http.WypHttpTask;

/**
 * 发票核定: 列出 FPCXTask 查到的发票种类及购票数量，无数据时显示无结果文字。
 */
public class InfoInvoiceFPFragmenet extends BaseFragment implements
		WypHttpTask.TaskDelegate, YwConfirmDialog.YwConfirmDialogDelegate {

	@Override
	public Object loadView() {
		return R.layout.fragment_info_fp;
	}

	@Override
	public void viewDidLoad() {
		init();
	}

	private ListView listView;
	private FPListAdapter adapter;
	private List<FPTaxInfoModel> beans;
	private Activity context;
	private LinearLayout list_title;
	private TextView no_result_tv;

	private void init() {
		context = activity;
		list_title = (LinearLayout) findViewById(R.id.list_title);
		no_result_tv = (TextView) findViewById(R.id.no_result);
		// The views are found before the task starts because both callbacks use them; the task
		// handed to the dialog is the one that backing out cancels.
		listView = (ListView) findViewById(R.id.lv_fp_list);
		// FPCXTask 在 onPostExecute 中关闭进度框
		LoadingProgressDialog.startProgressDialog(activity, new FPCXTask(-1,
				this).execute(), "正在加载...", true);
	}

	@Override
	public void onClick_YwConfirmDialog(int id, int position) {

	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// A YwNoDataException only reveals the no-result text. Other YwExceptions show their
		// message, and anything else shows a generic notice, each in a confirm dialog whose click
		// handler here is empty.
		if (_object instanceof YwNoDataException) {
			no_result_tv.setVisibility(View.VISIBLE);
		} else if (_object instanceof YwException) {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示",
					((YwException) _object).getMessage(), "确定");
		} else {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		beans = (List<FPTaxInfoModel>) _object;
		// A null or empty list changes nothing on screen; the header row appears only together
		// with a list that has items.
		if (beans != null && beans.size() != 0) {
			list_title.setVisibility(View.VISIBLE);
			adapter = new FPListAdapter(context, beans);
			listView.setAdapter(adapter);
		}
	}
}
