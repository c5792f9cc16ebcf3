/*
 * Shows a list of titles loaded by TitleListTask and opens a news list for whichever title is
 * tapped. init starts the request, and success_TaskDelegate fills listView with a BSZNListAdapter
 * over models. onItemClick reads models and adapter, so taps only work after a successful load;
 * each tap also lowers the unread counters shared in ComParams and the launcher's bean. The
 * fragment is passed on as the detail delegate, and toNextScence opens the news detail screen.
 */
package com.pelnoro.nsfw.fx.business;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.Constant;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfw.fx.C_N_O_FragmentFactory;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.fx.old.GridViewItemBean;
import com.pelnoro.nsfw.model.TitleListModel;
import com.pelnoro.nsfw.task.TitleListTask;
import com.pelnoro.nsfwlib.YwOnDetailDelegate;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.nsfwlib.model.NewsModel;
import com.pelnoro.ui.YwConfirmDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wyp.library.http.WypHttpTask;

public class BSZNFragment extends BaseFragment
implements WypHttpTask.TaskDelegate,AdapterView.OnItemClickListener,
YwConfirmDialog.YwConfirmDialogDelegate, YwOnDetailDelegate {
	private ListView listView;
	private BSZNListAdapter adapter;
	private TextView no_result_tv;

	private TitleListModel model;
	private List<TitleListModel> models;
	/**
	 * Set by BusinessManager before launch; onItemClick clears its new flag once the section count
	 * in ComParams.ywbl_new[1] reaches "0".
	 */
	GridViewItemBean bean;
	@Override
	public Object loadView() {
		return R.layout.fragment_title_list;
	}
	@Override
	public void viewDidLoad() {
		init();
	}
	private void init()
	{
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		no_result_tv = (TextView) findViewById(R.id.no_result);
		Map<String, Object> data = new HashMap<String, Object>();
		// The list is requested with pid 1002 and task id -1, and the progress dialog is tied to
		// the task that execute returns.
		data.put("pid", 1002);
		LoadingProgressDialog.startProgressDialog(activity,
				new TitleListTask(-1, this).execute(data), "正在加载...", true);
	}
	/**
	 * Casts detailData to NewsModel, flags it read and then opens NewsMxActivity for it; the
	 * fragment argument is not used.
	 */
	@Override
	public void toNextScence(final BaseFragment fragment, Object detailData) {
		((NewsModel) detailData).isRead = true;
		
		activity.startActivity(NewsMxActivity.createIntent(activity,
				(NewsModel) detailData));
	}
	@Override
	public void onClick_YwConfirmDialog(int id, int position) {
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts this row's unread count from the section count and from ywbl_news_num, e.g.
		// ywbl_new[1]="5" with bszn_new[position]="2" gives "3"; number_new keeps the 2, and the
		// row is then reset to "0".
		ComParams.ywbl_new[1]=String.valueOf(Integer.parseInt(ComParams.ywbl_new[1])-Integer.parseInt(ComParams.bszn_new[position]));
		ComParams.ywbl_news_num=ComParams.ywbl_news_num-Integer.parseInt(ComParams.bszn_new[position]);
		ComParams.number_new=Integer.parseInt(ComParams.bszn_new[position]);
		System.out.println(ComParams.number_new);
		ComParams.bszn_new[position]="0";
		if(ComParams.ywbl_new[1].equals("0"))
			bean.setIsNew("0");
		// Rebinds the rows after the shared counts have changed.
		adapter.notifyDataSetChanged();
		model = models.get(position);
		// The parsed title id is stored as the shared news type, and the factory receives it to
		// build the matching list fragment, with this fragment as its delegate.
		Constant.NewsType.BSZN_NEWS = Integer.parseInt(model
				.getTitleId());
		BaseFragment fragment = C_N_O_FragmentFactory.newInstance(activity,
				Constant.NewsType.BSZN_NEWS, this);
		fragment.setNavTitle(model.getTitleName());
		activity.startActivity(BaseActivity.instance(activity, fragment));
	}
	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// YwNoDataException is tested before YwException, and in that case only the empty-state
		// text is shown, with no message dialog.
		if (_object instanceof YwNoDataException) {
			YwConfirmDialog.share(activity, -1, this);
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
	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		models = (List<TitleListModel>) _object;
		// A null or empty result leaves the list without an adapter, so only the empty-state text
		// appears.
		if (models == null || models.size() <= 0) {
			no_result_tv.setVisibility(View.VISIBLE);
		} else {
			adapter = new BSZNListAdapter(activity, models);
			listView.setAdapter(adapter);
		}
	}
}
