/*
 * Lists WSIDTaxInfoModel rows fetched by an SSCXTask, and each row opens a detail screen. init
 * starts the request as soon as the view loads. success_TaskDelegate keeps the result in idBeans,
 * binds it and attaches the click listener. A row click builds an InfoInvoiceWSLZFragment keyed by
 * that row's getWsh value and starts it in a new BaseActivity. faild_TaskDelegate shows the empty
 * label or an error dialog.
 */
package com.pelnoro.nsfw.fx.info;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.WSIDTaxInfoModel;
import com.pelnoro.nsfw.task.SSCXTask;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;

import java.util.List;

import wyp.library.http.WypHttpTask;

public class InfoInvoiceWSIDFragmenet extends BaseFragment implements
		WypHttpTask.TaskDelegate, YwConfirmDialog.YwConfirmDialogDelegate {
	@Override
	public Object loadView() {
		return R.layout.fragment_info_wsid;
	}

	@Override
	public void viewDidLoad() {
		init();
	}

	private static final int WSIDACTIVITY_REQ = 1005;
	private static final String TAG = "InfoInvoiceWSIDActivity";

	private ListView listView;
	private WSIDListAdapter adapter;
	private List<WSIDTaxInfoModel> idBeans;
	private Activity context;
	private LinearLayout list_title;
	private TextView no_result_tv;

	private void init() {
		context = activity;
		list_title = (LinearLayout) findViewById(R.id.list_title);
		no_result_tv = (TextView) findViewById(R.id.no_result);
		// 创建异步连接任务
		listView = (ListView) findViewById(R.id.lv_wsid_list);
		LoadingProgressDialog.startProgressDialog(activity, new SSCXTask(-1,
				this).execute(), "正在加载...", true);

	}

	@Override
	public void onClick_YwConfirmDialog(int id, int position) {

	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// No data shows the inline label. Other failures use a confirm dialog whose callback here
		// does nothing, so the dialog only informs.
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
		idBeans = (List<WSIDTaxInfoModel>) _object;
		// A null or empty result leaves the title row untouched and attaches no listener. Because
		// of that, a click can only read idBeans once it holds data.
		if (idBeans != null && idBeans.size() != 0) {
			adapter = new WSIDListAdapter(context, idBeans);
			list_title.setVisibility(View.VISIBLE);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(onItemClickListener);
		}
	}

	/**
	 * Reads idBeans by the clicked position, which lines up with the adapter built from the same
	 * list.
	 */
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			InfoInvoiceWSLZFragment fragment = new InfoInvoiceWSLZFragment();
			fragment.setNavTitle("文书号：" + idBeans.get(position).getWsh());
			// wsid is assigned before the activity starts because the detail fragment's init reads
			// it when its view loads to build its request.
			fragment.wsid = idBeans.get(position).getWsh();
			activity.startActivity(BaseActivity.instance(activity, fragment));
		}

	};

}
