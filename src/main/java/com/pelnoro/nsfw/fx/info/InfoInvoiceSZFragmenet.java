/*
 * Shows the approved tax kinds for the logged-in user. init starts SZCXTask behind a cancellable
 * loading dialog. A successful list fills SZListAdapter and, for items with a surcharge, a
 * separate text block; failures go to faild_TaskDelegate.
 */
package com.pelnoro.nsfw.fx.info;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.SZTaxInfoModel;
import com.pelnoro.nsfw.task.SZCXTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;

import java.util.List;

import wyp.library.http.WypHttpTask;

/**
 * 税种核定: 列出 SZCXTask 查到的核定税种（及其附加税），无数据时显示无结果文字。
 */
public class InfoInvoiceSZFragmenet extends BaseFragment implements
		WypHttpTask.TaskDelegate, YwConfirmDialog.YwConfirmDialogDelegate {

	@Override
	public Object loadView() {
		return R.layout.fragment_info_sz;
	}

	@Override
	public void viewDidLoad() {
		init();
	}

	private ListView listView;
	private SZListAdapter adapter;
	private List<SZTaxInfoModel> beans;
	private Activity context;
	private LinearLayout list_title;
	private TextView no_result_tv;
	private LinearLayout fjs_ll;
	private TextView fjs_tv;

	private void init() {
		context = activity;
		list_title = (LinearLayout) findViewById(R.id.list_title);
		no_result_tv = (TextView) findViewById(R.id.no_result);
		fjs_ll = (LinearLayout) findViewById(R.id.fjs_ll);
		fjs_tv = (TextView) findViewById(R.id.fjs_tv);
		// The views are found before the task starts because both callbacks use them.
		listView = (ListView) findViewById(R.id.lv_sz_list);
		// SZCXTask 在 onPostExecute 中关闭进度框
		LoadingProgressDialog.startProgressDialog(activity, new SZCXTask(-1,
				this).execute(), "正在加载...", true);
	}

	@Override
	public void onClick_YwConfirmDialog(int id, int position) {

	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// A YwNoDataException only reveals the no-result text. Other YwExceptions show their
		// message, and anything else shows a generic notice, in a confirm dialog.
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
		beans = (List<SZTaxInfoModel>) _object;
		// A null or empty list leaves the screen unchanged.
		if (beans != null && beans.size() != 0) {
			list_title.setVisibility(View.VISIBLE);
			adapter = new SZListAdapter(context, beans);
			listView.setAdapter(adapter);
			// 有附加税的税种另列一栏: 名称 + 税率
			String fjs = "";
			for (SZTaxInfoModel bean : beans) {
				// Items with an empty surcharge name are skipped, and every other item adds a line
				// "item：name rate". For example, two such items give "A：x 1\nB：y 2", with a
				// newline only between lines.
				if (bean.getFjsmc().length() > 0) {
					fjs += (fjs.length() > 0 ? "\n" : "") + bean.getZsxmmc() + "："
							+ bean.getFjsmc() + " " + bean.getFjsl();
				}
			}
			// The block stays hidden when no item has a surcharge.
			if (fjs.length() > 0) {
				fjs_tv.setText(fjs);
				fjs_ll.setVisibility(View.VISIBLE);
			}
		}
	}
}
