/*
 * Turns a grid tag into a screen launch: the constructor stores its arguments and immediately
 * calls loadView, which picks a fragment by tag and starts it inside a BaseActivity. Three tags
 * need a logged-in user and open the login screen instead when there is none.
 */
package com.pelnoro.nsfw.fx.business;

import com.pelnoro.nsfw.Constant;

import android.content.Intent;
import android.net.Uri;

import com.pelnoro.nsfw.fx.business.fragment.PXBMFragment;
import com.pelnoro.nsfw.fx.business.fragment.YYBSFragment;
import com.pelnoro.nsfw.fx.login.LoginFragment;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.GridViewItemBean;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;

public class BusinessManager {
	
	/**
	 * Tag values 101 to 108 that callers pass in; any other value launches nothing.
	 */
	private final int TAG_ZJYY = 101;
	private final int TAG_BSZN = 102;
	private final int TAG_PDCX = 103;
	private final int TAG_BSRL = 104;
	private final int TAG_DTWF = 105;
	private final int TAG_WJDC = 106;
	private final int TAG_PXBM = 107;
	private final int TAG_YYBS = 108;
	
	
	private int tag;
	
	private BaseActivity activity;

	private GridViewItemBean bean;
	
	public BusinessManager(int tag, BaseActivity activity, GridViewItemBean bean) {
		
		this.activity = activity;
		
		this.bean = bean;
		
		this.tag = tag;
		
		// Must run after the fields are set, since loadView reads tag, bean and activity.
		loadView();
	}
	private void loadView() {
		
		
		BaseFragment fragment = null;
		
		switch (tag) {
		
		case TAG_ZJYY: // 专家预约
			if (UserInfoManager.getInstance().isLogin()) {
				fragment= new ZJYYFragment();
			}
			else {
				login();
			}
			break;

			
		case TAG_BSZN: // 办税指南
			// This case starts its own activity because the bean has to be handed to the fragment;
			// fragment stays null, so the shared launch below is skipped.
			BSZNFragment bsznfm = new BSZNFragment();
			bsznfm.bean = bean;
			bsznfm.setNavTitle(bean.getTitle());
			
			activity.startActivity(BaseActivity.instance(activity, bsznfm));
			break;

		case TAG_PDCX: // 排队查询
			fragment = new PDCXFragment();
			break;

		case TAG_BSRL: // 办税日历
			fragment = new CalendarFragment();
			break;
			
		case TAG_DTWF: // opens the web page in the browser
			// Opens the page built by Constant.server through an ACTION_VIEW intent instead of a
			// fragment.
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse(Constant.server("http://203.0.113.10:8088/goWeb.html")));
			activity.startActivity(intent);
			break;

		case TAG_WJDC: // 问卷调查
			fragment = new WjdcListFragment();
			break;
		case TAG_PXBM:
			if (UserInfoManager.getInstance().isLogin()) {
				fragment = new PXBMFragment();
			}
			else {
				login();
			}
			break;
		case TAG_YYBS:	//预约办税	
			if (UserInfoManager.getInstance().isLogin()) {
				fragment = new YYBSFragment();
			}
			else {
				login();
			}
			break;
		default:
			break;
		}
		
		// fragment is null when login was opened, for BSZN, DTWF and unknown tags; bean must be
		// non-null for every tag that reaches here with a fragment.
		if (fragment != null) {
			fragment.setNavTitle(bean.getTitle());
			activity.startActivity(BaseActivity.instance(activity, fragment));
		}
		
	}
	
	private void login() {
		BaseFragment fragment = new LoginFragment();
		activity.startActivity(BaseActivity.instance(activity, fragment));
	}
}
