/*
 * Fetches WSLZTaxInfoModel rows for one document number through an SSWSCXTask and shows them in a
 * list. The caller must set wsid before the view loads, since init sends it as the wsh parameter.
 * Results arrive through the delegate callbacks. On success the list is bound, and every failure,
 * including no data, is shown as a dialog.
 */
package com.pelnoro.nsfw.fx.info;

import android.app.Activity;
import android.widget.ListView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.WSLZTaxInfoModel;
import com.pelnoro.nsfw.task.SSWSCXTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wyp.library.http.WypHttpTask;

public class InfoInvoiceWSLZFragment extends BaseFragment implements
		WypHttpTask.TaskDelegate, YwConfirmDialog.YwConfirmDialogDelegate {
	@Override
	public Object loadView() {
		return R.layout.fragment_info_wslz;
	}

	@Override
	public void viewDidLoad() {
		init();
	}

	private static final String TAG = "InfoInvoiceWSLZActivity";

	private ListView listView;
	private WSLZListAdapter adapter;
	private List<WSLZTaxInfoModel> lzBeans;
	private Activity context;
	/**
	 * Set by InfoInvoiceWSIDFragmenet's row click before the hosting activity starts. If it is
	 * left null, the request carries a null wsh value.
	 */
	public String wsid;

	private void init() {
		listView = (ListView) findViewById(R.id.lv_lz_list);
		context = activity;
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("wsh", wsid);
		LoadingProgressDialog.startProgressDialog(activity, new SSWSCXTask(-1,
				this).execute(data), "正在加载...", true);

	}

	@Override
	public void onClick_YwConfirmDialog(int id, int position) {

	}
	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// This screen has no inline empty label, so an empty result is reported through the same
		// kind of dialog as other errors.
		if (_object instanceof YwNoDataException) {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示",
					"暂无结果", "确定");
		} else if (_object instanceof YwException) {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示",
					((YwException) _object).getMessage(), "确定");
		} else {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
		}
	}

	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		// The cast is unchecked, so the task must deliver a List of WSLZTaxInfoModel for the
		// adapter.
		lzBeans = (List<WSLZTaxInfoModel>) _object;
		adapter = new WSLZListAdapter(context, lzBeans);
		listView.setAdapter(adapter);
	}
}
