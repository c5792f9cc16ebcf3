/*
 * Shows the tax arrears table for the logged-in user. init looks up the views and starts QSCXTask
 * behind a cancellable loading dialog. A successful list goes to QSListAdapter, and a failure goes
 * through faild_TaskDelegate.
 */
package com.pelnoro.nsfw.fx.info;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.QSTaxInfoModel;
import com.pelnoro.nsfw.task.QSCXTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;

import java.util.List;

import wyp.library.http.WypHttpTask;

/**
 * 欠税信息: 列出 QSCXTask 查到的欠税税种、税额和限缴日期及欠税说明，无数据时显示无结果文字。
 */
public class InfoInvoiceQSFragmenet extends BaseFragment implements
		WypHttpTask.TaskDelegate, YwConfirmDialog.YwConfirmDialogDelegate {

	@Override
	public Object loadView() {
		return R.layout.fragment_info_qs;
	}

	@Override
	public void viewDidLoad() {
		init();
	}

	private ListView listView;
	private QSListAdapter adapter;
	private List<QSTaxInfoModel> beans;
	private Activity context;
	private LinearLayout list_title;
	private TextView no_result_tv;
	private TextView qssm;

	private void init() {
		context = activity;
		list_title = (LinearLayout) findViewById(R.id.list_title);
		no_result_tv = (TextView) findViewById(R.id.no_result);
		qssm = (TextView) findViewById(R.id.qssm);
		// The views are found before the task starts because both callbacks use them; backing out
		// of the dialog cancels that task.
		listView = (ListView) findViewById(R.id.lv_qs_list);
		// QSCXTask 在 onPostExecute 中关闭进度框
		LoadingProgressDialog.startProgressDialog(activity, new QSCXTask(-1,
				this).execute(), "正在加载...", true);
	}

	@Override
	public void onClick_YwConfirmDialog(int id, int position) {

	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// A YwNoDataException only reveals the no-result text. Other YwExceptions show their
		// message, and any other object shows a generic notice, in a confirm dialog whose click
		// handler is empty.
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
		beans = (List<QSTaxInfoModel>) _object;
		// With a null or empty list nothing changes; the header, the rows and the arrears note
		// qssm appear together only when there are items.
		if (beans != null && beans.size() != 0) {
			list_title.setVisibility(View.VISIBLE);
			adapter = new QSListAdapter(context, beans);
			listView.setAdapter(adapter);
			qssm.setVisibility(View.VISIBLE);
		}
	}
}
