/*
 * Loads a list of notice categories from the server and shows it; tapping a category clears its
 * unread counts and opens that category's news fragment in a new activity. init starts a
 * TitleListTask with the notice parent id behind a progress dialog, and the task answers through
 * success_TaskDelegate with the list or faild_TaskDelegate with an exception. Fragments opened
 * from here get this as their detail delegate and call toNextScence, which marks a news item read
 * and starts its detail activity.
 */
package com.pelnoro.nsfw.fx.interactive;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.Constant;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfw.fx.C_N_O_FragmentFactory;
import com.pelnoro.nsfw.fx.MainActivity;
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

/**
 * 通知公告列表
 * 
 */
public class TZGGListFragment extends BaseFragment implements WypHttpTask.TaskDelegate,
		AdapterView.OnItemClickListener, YwConfirmDialog.YwConfirmDialogDelegate, YwOnDetailDelegate {

	@Override
	public Object loadView() {
		return R.layout.fragment_title_list;
	}

	@Override
	public void viewDidLoad() {
		init();
	}

	private static final String TAG = "TZGGListActivity";
	private ListView listView;
	private TZGGListAdapter adapter;
	private List<TitleListModel> models;
	private TextView no_result_tv;
	GridViewItemBean bean;

	private void init() {
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		no_result_tv = (TextView) findViewById(R.id.no_result);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("pid", Constant.OtherTyp.TZGG);
		// The task id -1 comes back as taskID in both callbacks, which ignore it.
		LoadingProgressDialog.startProgressDialog(activity, new TitleListTask(
				-1, this).execute(data), "正在加载...", true);
	}

	@Override
	public void onClick_YwConfirmDialog(int actionCode, int which) {
	}

	@Override
	public void faild_TaskDelegate(int taskID, Object object) {
		// A no-data exception only reveals the empty-list hint with no dialog; any other
		// YwException shows its own message, and anything else gets a generic message.
		if (object instanceof YwNoDataException) {
			YwConfirmDialog.share(activity, -1, this);
			no_result_tv.setVisibility(View.VISIBLE);
		} else if (object instanceof YwException) {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示",
					((YwException) object).getMessage(), "确定");
		} else {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
		}
	}

	private TitleListModel model;

	@Override
	public void success_TaskDelegate(int taskID, Object object) {
		models = (List<TitleListModel>) object;
		// A null result and an empty list both fall back to the empty-list hint.
		if (models != null && models.size() > 0) {
			adapter = new TZGGListAdapter(activity, models);
			listView.setAdapter(adapter);
		} else {
			no_result_tv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long arg3) {
		// 各栏目已读之后把未读数置为0
		ComParams.xxgk_new[0] = (Integer.parseInt(ComParams.xxgk_new[0]) - Integer.parseInt(ComParams.tzgg_new[position]))+"";
		ComParams.number_new = Integer.parseInt(ComParams.tzgg_new[position]);
		ComParams.tzgg_new[position] = "0";
		// The menu item's new flag is cleared only once the overall count reaches "0", and the
		// global badge count is zeroed only if slot 6 is also "0".
		if("0".equals(ComParams.xxgk_new[0])){
			bean.setIsNew("0");
			if("0".equals(ComParams.xxgk_new[6])){
				ComParams.xxgk_news_num = 0;
			}
		}
		// Redraws the rows so the cleared count shows at once.
		adapter.notifyDataSetChanged();
		model = models.get(position);
		// ⑴根据标题编号获取对应的fragemnt
		// ⑵跳转并设置newsType
		Constant.NewsType.TZGG_NEWS = Integer.parseInt(model.getTitleId());
		BaseFragment fragment = C_N_O_FragmentFactory.newInstance(activity,
				Constant.NewsType.TZGG_NEWS, this);
		// qsgg
		if (Constant.NewsType.TZGG_NEWS == Constant.NewsType.QSGG) {
			fragment = new QsggFragment();
			MainActivity.isNewQSGG = false;
		} else if (Constant.NewsType.TZGG_NEWS == Constant.NewsType.SSTZ) {
			MainActivity.isNewSSTZ = false;
		}
		fragment.setNavTitle(model.getTitleName());
		activity.startActivity(BaseActivity.instance(activity, fragment));
	}

	@Override
	public void toNextScence(BaseFragment from, Object model) {
		NewsModel newsModel = (NewsModel) model;
		// isRead is set on the object before it is passed to createIntent.
		newsModel.isRead = true;
		activity.startActivity(NewsMxActivity.createIntent(activity, newsModel));
	}
}
