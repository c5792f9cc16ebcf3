/*
 * Lists WSBTaxInfoModel rows fetched by a WSBCXTask for a two-month window. When the view loads,
 * init caches the views and loadingNetData starts the request under a loading dialog. The fragment
 * is the task's delegate and gets one of two callbacks. success_TaskDelegate fills the list and
 * reveals the header, note text and divider. faild_TaskDelegate shows an empty-result label or an
 * error dialog. Both callbacks close the loading dialog that loadingNetData opened.
 */
package com.pelnoro.nsfw.fx.info;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.WSBTaxInfoModel;
import com.pelnoro.nsfw.task.WSBCXTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wyp.library.http.WypHttpTask;

public class InfoInvoiceWSBFragmenet extends BaseFragment implements
		WypHttpTask.TaskDelegate, YwConfirmDialog.YwConfirmDialogDelegate {

	@Override
	public Object loadView() {
		return R.layout.fragment_info_wsb;
	}

	@Override
	public void viewDidLoad() {
		init();
	}

	private static final String TAG = "InfoInvoiceWSBActivity";

	private ListView listView;
	private WSBListAdapter adapter;
	private List<WSBTaxInfoModel> beans;
	private Activity context;
	private LinearLayout list_title;
	private TextView no_result_tv;
	private View divider01;
	private TextView wsbsm;

	/**
	 * Must run after the layout is inflated, since every findViewById here depends on it. The
	 * request starts last so the cached views exist before any callback touches them.
	 */
	private void init() {
		context = activity;
		list_title = (LinearLayout) findViewById(R.id.list_title);
		no_result_tv = (TextView) findViewById(R.id.no_result);
		divider01 = findViewById(R.id.divider01);
		wsbsm = (TextView) findViewById(R.id.wsbsm);

		listView = (ListView) findViewById(R.id.lv_wsb_list);

		loadingNetData();
	}

	/**
	 * Both bounds use yyyyMM. from_date is the current month and to_date is the month before.
	 * Calendar.add carries into the year, so a January run gives December of the previous year for
	 * to_date.
	 */
	private void loadingNetData() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
		String from_date = dateFormat.format(c.getTime());
		c.add(Calendar.MONTH, -1);
		String to_date = dateFormat.format(c.getTime());
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("from_date", from_date);
		data.put("to_date", to_date);
		// The dialog is handed the running task that execute returns. It is closed by
		// stopProgressDialog in both delegate callbacks.
		LoadingProgressDialog.startProgressDialog(activity, new WSBCXTask(-1,
				this).execute(data), "正在加载...", true);

	}

	@Override
	public void onClick_YwConfirmDialog(int id, int position) {

	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// The no-data case is tested first so it takes the inline label instead of a dialog
		// branch. Any object that is not a YwException gets a generic message.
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
		LoadingProgressDialog.stopProgressDialog();
	}

	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		// The cast is unchecked, so the task must deliver a List of WSBTaxInfoModel. The header,
		// note text and divider are only made visible here, once data has arrived.
		beans = (List<WSBTaxInfoModel>) _object;
		list_title.setVisibility(View.VISIBLE);
		adapter = new WSBListAdapter(context, beans);
		listView.setAdapter(adapter);
		wsbsm.setVisibility(View.VISIBLE);
		divider01.setVisibility(View.VISIBLE);

		LoadingProgressDialog.stopProgressDialog();
	}
}
