/*
 * Maps a grid item's tag to the screen it opens and starts that screen straight from the
 * constructor. Tags 201 to 206 need a logged-in user and otherwise redirect to LoginFragment. Tag
 * 207 opens a web page instead of a fragment, and 208 opens a chat fragment with no login check.
 * Any fragment chosen gets the item's title and is hosted through BaseActivity.instance.
 */
package com.pelnoro.nsfw.fx.info;

import com.pelnoro.nsfw.Constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnoro.nsfw.common.WebActivity;
import com.pelnoro.nsfw.fx.info.xiaoi.XiaoIChatFragment;
import com.pelnoro.nsfw.fx.login.LoginFragment;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.fx.old.GridViewItemBean;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;

/**
 * 税务信息功能管理类
 */
public class InfosManager {
	/**
	 * The constructor's tag is compared against these values. A tag matching none of them falls to
	 * default and opens nothing.
	 */
	private final int TAG_JCXX = 201, TAG_SZHD = 202, TAG_FPHD = 203,
			TAG_QSXX = 204,
			TAG_WSB = 205, TAG_SSSX = 206, TAG_WPXX = 207, TAG_ZXKF = 208;
	private SharedPreferences sharedPreferences;
	private BaseActivity activity;
	private GridViewItemBean bean;
	private int tag;

	public InfosManager(int tag, BaseActivity activity, GridViewItemBean bean) {
		this.activity = activity;
		this.bean = bean;
		this.tag = tag;
		// Construction starts an activity as a side effect, so creating an instance is itself the
		// navigation.
		loadView();
	}

	private void loadView() {
		// Fetched before the switch because the TAG_WSB case writes to it.
		sharedPreferences = activity.getSharedPreferences("APP_DATA_INFO",
				Context.MODE_PRIVATE);
		BaseFragment fragment = null;
		switch (tag) {
		case TAG_JCXX: // 基础信息
			if (UserInfoManager.getInstance().isLogin()) {
				fragment = new InfoInvoiceUserFragmenet();
			} else {
				// fragment stays null on this path, so only the login screen is started.
				login();
			}
			break;
		case TAG_SZHD:
			if (UserInfoManager.getInstance().isLogin()) {
				fragment = new InfoInvoiceSZFragmenet();
			} else {
				login();
			}
			break;
		case TAG_FPHD: // 发票核定
			if (UserInfoManager.getInstance().isLogin()) {
				fragment = new InfoInvoiceFPFragmenet();
			} else {
				login();
			}
			break;
		case TAG_QSXX: // 欠税信息
			if (UserInfoManager.getInstance().isLogin()) {
				fragment = new InfoInvoiceQSFragmenet();
			} else {
				login();
			}
			break;
		case TAG_WSB: // 未申报
			if (UserInfoManager.getInstance().isLogin()) {
				fragment = new InfoInvoiceWSBFragmenet();
				// Opening this screen clears its new-item flags in ComParams and on the grid item.
				// It also persists the current ComParams.wsb_new under wsb_new_old.
				ComParams.ISHASWSB = false;
				ComParams.xxcx_new[4] = "0";
				bean.setIsNew("0");
				sharedPreferences.edit().putInt("wsb_new_old", ComParams.wsb_new).commit();
			} else {
				login();
			}
			break;
		case TAG_SSSX: // 涉税事项
			if (UserInfoManager.getInstance().isLogin()) {
				fragment = new InfoInvoiceWSIDFragmenet();
			} else {
				login();
			}
			break;
		case TAG_WPXX: // 发票信息查询
			activity.startActivity(WebActivity.createIntent(activity,
					Constant.server("http://203.0.113.27:7001/fxcx/cx_dzfp.jsp"), "发票信息查询", false));
			// No fragment is chosen here, so the shared start block below is skipped.
			break;
		case TAG_ZXKF: // 在线客服
			fragment = new XiaoIChatFragment();
			break;
		default:
			break;
		}

		// fragment is null when the user was sent to login, for the web page tag, or for an
		// unknown tag.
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
