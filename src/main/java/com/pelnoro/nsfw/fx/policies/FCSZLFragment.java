package com.pelnoro.nsfw.fx.policies;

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

public class FCSZLFragment extends BaseFragment implements WypHttpTask.TaskDelegate,
		AdapterView.OnItemClickListener, YwConfirmDialog.YwConfirmDialogDelegate, YwOnDetailDelegate
{
	@Override
	public Object loadView() {
		return R.layout.fragment_title_list;
	}

	@Override
	public void viewDidLoad() {
		init();
	}

	private ListView listView;
	private FCSZLListAdapter adapter;
	private TextView no_result_tv;
	private List<TitleListModel> models;
	private TitleListModel model;
	GridViewItemBean bean;
	
	private void init() {
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		 no_result_tv = (TextView)findViewById(R.id.no_result);
		 Map<String, Object> data = new HashMap<String, Object>();
		 data.put("pid", Constant.OtherTyp.FCSZL);
		TitleListTask lt = new TitleListTask(-1, this);
		lt.execute(data);
		LoadingProgressDialog.startProgressDialog(activity, lt, "正在加载...", true);
	}

	@Override
	public void onClick_YwConfirmDialog(int id, int position) {

	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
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

	@SuppressWarnings("unchecked")
	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		models = (List<TitleListModel>) _object;
		if (models != null && models.size() > 0) {
			adapter = new FCSZLListAdapter(activity, models);
			listView.setAdapter(adapter);
		} else {
			no_result_tv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 清除该栏目的新消息计数
		ComParams.zcfg_new[2] = (Integer.parseInt(ComParams.zcfg_new[2]) - Integer
				.parseInt(ComParams.fcszl_new[position])) + "";
		ComParams.zcfg_news_num -= Integer
				.parseInt(ComParams.fcszl_new[position]);
		ComParams.number_new = Integer.parseInt(ComParams.fcszl_new[position]);
		ComParams.fcszl_new[position] = "0";
		if(ComParams.zcfg_new[2].equals("0"))
			bean.setIsNew("0");
		adapter.notifyDataSetChanged();
		model = models.get(position);
		Constant.NewsType.FCSZL_NEWS = Integer.parseInt(model.getTitleId());
		BaseFragment fragment = C_N_O_FragmentFactory.newInstance(
				activity, Constant.NewsType.FCSZL_NEWS, this);
		fragment.setNavTitle(model.getTitleName());
		activity.startActivity(BaseActivity.instance(
				activity, fragment));

	}

	@Override
	public void toNextScence(BaseFragment fragment, Object object) {
		((NewsModel) object).isRead = true;
		activity.startActivity(NewsMxActivity.createIntent(activity, (NewsModel)object));
	}
}
