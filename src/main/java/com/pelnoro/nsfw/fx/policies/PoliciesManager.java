package com.pelnoro.nsfw.fx.policies;

import com.pelnoro.nsfw.Constant;
import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfw.fx.C_N_O_FragmentFactory;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.fx.old.GridViewItemBean;
import com.pelnoro.nsfwlib.YwOnDetailDelegate;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.NewsModel;

public class PoliciesManager implements YwOnDetailDelegate {

	private final int TAG_RDWT = 301;// 热点问题
	private final int TAG_ZCJD = 302;// 政策解读
	private final int TAG_FCSZL = 303;// 房产税政
	private final int TAG_GSFSQ = 304; // 个税计算器
	private BaseActivity activity;
	private int tag;
	private GridViewItemBean bean;

	public PoliciesManager(int tag, BaseActivity activity,
			GridViewItemBean bean) {
		this.activity = activity;
		this.bean = bean;
		this.tag = tag;
		loadView();
	}

	private void loadView() {

		BaseFragment fragment = null;

		switch (tag) {
		case TAG_RDWT:

			ComParams.zcfg_news_num -= Integer
					.parseInt(ComParams.zcfg_new[0]);
			ComParams.number_new = Integer
					.parseInt(ComParams.zcfg_new[0]);
			ComParams.zcfg_new[0] = "0";
			bean.setIsNew("0");
			fragment = C_N_O_FragmentFactory.newInstance(activity,
					Constant.NewsType.RDWT, this);
			break;
		case TAG_ZCJD:
			ComParams.zcfg_news_num -= Integer
					.parseInt(ComParams.zcfg_new[1]);
			ComParams.number_new = Integer
					.parseInt(ComParams.zcfg_new[1]);
			ComParams.zcfg_new[1] = "0";
			bean.setIsNew("0");
			fragment = C_N_O_FragmentFactory.newInstance(activity,
					Constant.NewsType.ZCJD, this);
			break;
		case TAG_FCSZL:
			FCSZLFragment fcszlFragment = new FCSZLFragment();

			fcszlFragment.bean = bean;
			fcszlFragment.setNavTitle(bean.getTitle());

			activity.startActivity(BaseActivity
					.instance(activity, fcszlFragment));
			break;
		case TAG_GSFSQ:
			fragment = new CalculatorFragment();

		}
		if (fragment != null) {
			fragment.setNavTitle(bean.getTitle());
			activity.startActivity(BaseActivity
					.instance(activity, fragment));
		}

	}

	@Override
	public void toNextScence(BaseFragment fragment, Object object) {
		((NewsModel) object).isRead = true;

		if (fragment.typeId == Constant.NewsType.RDWT) {
			activity.startActivity(NewsMxActivity.createIntent(activity, (NewsModel)object));
		} else if (fragment.typeId == Constant.NewsType.ZCJD)
		{
			activity.startActivity(NewsMxActivity.createIntent(activity, (NewsModel)object));
		}
	}

}
