/*
 * Offers two fixed questionnaire categories and opens the one picked. Each TitleListModel carries
 * a numeric id string and a display name. A tap parses the id into the int that WjdcFragment sends
 * as requestid. For category 100402, a user who is not logged in gets the login screen instead.
 * The picked name becomes the new screen's title.
 */
package com.pelnoro.nsfw.fx.business;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.login.LoginFragment;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.model.TitleListModel;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WjdcListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	/** 界面相关 **/
	private ListView listView;
	private WjdcListAdapter adapter;
	private List<TitleListModel> models;
	/**
	 * Shared scratch field: reused while building the two entries, then set to the entry that was
	 * tapped.
	 */
	private TitleListModel model;
	private TextView no_result_tv;

	@Override
	public Object loadView() {
		return R.layout.fragment_title_list;
	}

	@Override
	public void viewDidLoad() {
		init();
	}

	/**
	 * 初始化.
	 */
	private void init() {
		listView = (ListView) this.findViewById(R.id.listview); // 整个的ListView

		listView.setOnItemClickListener(this);
		no_result_tv = (TextView) findViewById(R.id.no_result);
		// 初始化
		models = new ArrayList<TitleListModel>();
		model = new TitleListModel();
		model.setTitleId("100401");
		model.setTitleName("普通问卷");
		models.add(model);

		model = new TitleListModel();
		model.setTitleId("100402");
		model.setTitleName("有奖问卷");
		models.add(model);

		adapter = new WjdcListAdapter(activity, models);
		listView.setAdapter(adapter);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		model = models.get(position);
		BaseFragment f = null;

		if (!UserInfoManager.getInstance().isLogin()
				&& model.getTitleId().equals("100402")) {
			// 有奖问卷需要登录
			f = new LoginFragment();

		} else {
			// Parses the id string; for example, "100401" gives 100401. Ids must stay plain
			// integers or parseInt throws.
			f = new WjdcFragment(Integer.parseInt(model.getTitleId()));
		}

		if (f != null) {
			f.setNavTitle(model.getTitleName());
			activity.startActivity(BaseActivity.instance(activity, f));
		}
	}

}
