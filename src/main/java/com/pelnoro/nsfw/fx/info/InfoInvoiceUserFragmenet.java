/*
 * Fills the taxpayer details screen from the login data in UserInfoManager. Fixed fields are set
 * directly, while each optional contact row is hidden together with its divider when its value is
 * empty. The data is read once, in viewDidLoad, so later changes show only when the view loads
 * again.
 */
package com.pelnoro.nsfw.fx.info;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.LoginTaxInfoModel;
import com.pelnoro.nsfwlib.base.BaseFragment;

/**
 * 基础信息: 显示登录时取得的纳税人登记信息（UserInfoManager 中的 LoginTaxInfoModel），
 * 法人、办税员、财务负责人的各行在无值时隐藏。
 */
public class InfoInvoiceUserFragmenet extends BaseFragment {

	@Override
	public Object loadView() {
		return R.layout.fragment_info_user;
	}

	@Override
	public void viewDidLoad() {
		init();
	}

	private void init() {
		// Assumes login has stored the model; a null info would fail at the first getter.
		LoginTaxInfoModel info = UserInfoManager.getInstance().getUSERINFO();
		setText(R.id.nsrmc, info.getNsrmc());
		setText(R.id.nsrnm, info.getNsrnm());
		// The taxpayer number comes from the manager itself, not from the model.
		setText(R.id.nsrsbm, UserInfoManager.getInstance().getNSRSBH());
		setText(R.id.zzsnslxmc, info.getZzsnslxmc());
		setText(R.id.swjg_mc, info.getSwjg_mc());
		setText(R.id.fddbr, info.getFddbr());
		setText(R.id.zclxmc, info.getZclxmc());
		setText(R.id.zgymc, info.getZgymc());
		setText(R.id.zgydh, info.getZgyphone());
		setText(R.id.scjydz, info.getScjydz());
		setText(R.id.hsxsdy, info.getHsxsdy());
		setRow(R.id.frdh_ll, R.id.divider_frdh, R.id.frdh, info.getFrdh());
		setRow(R.id.fryddh_ll, R.id.divider_fryddh, R.id.fryddh, info.getFryddh());
		setRow(R.id.bsymc_ll, R.id.divider_bsymc, R.id.bsymc, info.getBsymc());
		setRow(R.id.bsylxdh_ll, R.id.divider_bsylxdh, R.id.bsylxdh, info.getBsylxdh());
		setRow(R.id.cwfzr_ll, R.id.divider_cwfzr, R.id.cwfzr, info.getCwfzr());
		setRow(R.id.cwfzryddh_ll, R.id.divider_cwfzryddh, R.id.cwfzryddh, info.getCwfzryddh());
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	/** 有值时显示该行及其分隔线，无值时隐藏 */
	private void setRow(int rowId, int dividerId, int id, String text) {
		// TextUtils.isEmpty treats null and "" alike, so either one hides the row; the text is
		// still set.
		int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
		findViewById(rowId).setVisibility(visibility);
		findViewById(dividerId).setVisibility(visibility);
		setText(id, text);
	}
}
