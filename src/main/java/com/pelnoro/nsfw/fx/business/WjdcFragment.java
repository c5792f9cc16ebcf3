/*
 * Lists the questionnaires of one category and opens the chosen one. viewDidLoad sends the
 * category id as requestid through WjdcTask while a loading dialog shows. On success, the result
 * list replaces the adapter's data. A tap passes that id and the tapped WjdcModel to
 * QuestDetailsFragment under this screen's title. Failures become a toast when there is no data,
 * or a confirm dialog otherwise.
 */
package com.pelnoro.nsfw.fx.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.WjdcModel;
import com.pelnoro.nsfw.task.WjdcTask;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wyp.library.http.WypHttpTask;
import wyp.library.ui.listview.WypListViewAdapter;

/**
 * 问卷调查 界面
 * 
 */
public class WjdcFragment extends BaseFragment implements WypHttpTask.TaskDelegate,
		AdapterView.OnItemClickListener {

	private Myadapter mAdapter;
	private ListView mListv;
	/**
	 * Category id from the constructor; it is sent as requestid and passed on to the details
	 * screen.
	 */
	private int wjID;
	private String title;

	public WjdcFragment(int ID) {
		this.wjID = ID;
	}

	@Override
	public Object loadView() {
		return R.layout.wjdc_list_fragment;
	}

	@Override
	public void viewDidLoad() {
		// Captured here so that each details screen reuses this screen's navigation title.
		title = this.navTitleString;
		mListv = (ListView) super.findViewById(R.id.wjdc_lv);
		this.mAdapter = new Myadapter(activity);
		mListv.setAdapter(mAdapter);
		mListv.setOnItemClickListener(this);

		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("requestid", wjID);

		// The callbacks ignore the task id because this screen runs only this one request.
		WjdcTask task = new WjdcTask(-1, this);
		task.execute(requestMap);
		LoadingProgressDialog.startProgressDialog(activity, task, "正在加载...",
				true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		QuestDetailsFragment detailsFragment = new QuestDetailsFragment(wjID,
				this.mAdapter.dataList.get(position));
		detailsFragment.setNavTitle(title);
		activity.startActivity(BaseActivity.instance(activity,
				detailsFragment));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		// The adapter's list is replaced wholesale rather than merged, and then its observers are
		// told the old rows are invalid.
		this.mAdapter.dataList = (ArrayList<WjdcModel>) _object;
		this.mAdapter.notifyDataSetInvalidated();
	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// No-data is tested before the general YwException branch, so it is reported as a toast
		// rather than a dialog.
		if (_object instanceof YwNoDataException) {
			Toast.makeText(activity, "暂无问卷", Toast.LENGTH_LONG).show();
		} else if (_object instanceof YwException) {
			YwConfirmDialog.showDialog("提示",
					((YwException) _object).getMessage(), "确定");
		} else {
			YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
		}
	}

	public class Myadapter extends WypListViewAdapter<WjdcModel> {

		public Myadapter(Context _context) {
			super(_context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// Inflates only when no recycled row is offered; on reuse, the holder tagged on the
			// row avoids repeated findViewById calls.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.wjdc_list_item, null);

				holder = new ViewHolder();
				holder.layout = (RelativeLayout) convertView
						.findViewById(R.id.wjdc_rl);
				holder.titleTv = (TextView) convertView
						.findViewById(R.id.title_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.titleTv
					.setText(this.getItem(position).wjTitle);

			return convertView;
		}

		protected class ViewHolder {
			public RelativeLayout layout;
			public TextView titleTv;
		}

	}
}
