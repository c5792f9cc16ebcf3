/*
 * Application subclass that passes settings from Constant to the shared base application and, at
 * startup, points static layout, id and style fields of library screens, dialogs and lists at this
 * app's resources. The getters return the Constant values, so changing Constant changes what the
 * base class receives.
 */
package com.pelnoro.nsfw;

import android.graphics.Color;

import com.sollavik.easytax.R;
import com.pelnoro.cno.YwCategoryListFragment;
import com.pelnoro.cno.YwCategorySearchListFragment;
import com.pelnoro.cno.YwNewsListFragment;
import com.pelnoro.cno.YwNewsSearchListFragment;
import com.pelnoro.cno.YwOrganizationListFragment;
import com.pelnoro.cno.cn.YwCnSearchListFragment;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.base.BaseFootView;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.view.YwMainMenuItem;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwRoundCornerListView;

public class FXApplication extends NsfwApplication
{

	@Override
	public boolean useTestData()
	{
		return Constant.IS_TEST_DATA;
	}

	@Override
	public boolean isDebug()
	{
		return Constant.IS_DEBUF;
	}

	@Override
	public String getHostPath()
	{
		return Constant.HOST_PATH;
	}

	@Override
	public void onCreate()
	{
		// super.onCreate runs first so the base application finishes its own setup before styles
		// are assigned, and Application.onCreate runs before any activity is created.
		super.onCreate();
		initViewStyle();
	}

	/**
	 * 初始化一些系统的基础设置
	 * 
	 * 本方法中用来设置系统中某些界面所使用的样式
	 */
	public void initViewStyle()
	{
		// These are static fields, so each value applies process-wide to its class rather than to
		// single instances.
		YwCategoryListFragment.layoutId = R.layout.category_list_fragment;
		YwCategorySearchListFragment.layoutId = R.layout.category_search_list_fragment;
		YwCnSearchListFragment.layoutId = R.layout.cn_expandable_list_fragment;
		YwNewsListFragment.layoutId = R.layout.news_list_fragment;
		YwNewsSearchListFragment.layoutId = R.layout.news_search_list_fragment;
		YwOrganizationListFragment.layoutId = R.layout.organization_list_fragment;

		BaseFragment.NAVIGATION_BAR_ID = R.id.navigation_bar;

		// The title color is resolved from the library's color resource to a color value here,
		// while the dialog button fields take drawable resource ids.
		YwConfirmDialog.$_Style.TITLE_TEXT_COLOR = getResources().getColor(com.pelnoro.nsfwlib.R.color.main_color);
		YwConfirmDialog.$_Style.BUTTON_TEXT_COLOR = Color.WHITE;
		YwConfirmDialog.$_Style.SINGLE_BUTTON_BG_RESOURCE = R.drawable.confirm_dialog_single_btn;
		YwConfirmDialog.$_Style.LEFT_BUTTON_BG_RESOURCE = R.drawable.confirm_dialog_left_btn;
		YwConfirmDialog.$_Style.RIGHT_BUTTON_BG_RESOURCE = R.drawable.confirm_dialog_right_btn;
		YwConfirmDialog.$_Style.CENTER_BUTTON_BG_RESOURCE = R.drawable.confirm_dialog_center_btn;

		YwRoundCornerListView.$_Style.SINGLE_SELECTOR_RESOURCE = R.drawable.round_corner_listview_single_selector;
		YwRoundCornerListView.$_Style.TOP_SELECTOR_RESOURCE = R.drawable.round_corner_listview_top_selector;
		YwRoundCornerListView.$_Style.BOTTOM_SELECTOR_RESOURCE = R.drawable.round_corner_listview_bottom_selector;
		YwRoundCornerListView.$_Style.CENTER_SELECTOR_RESOURCE = R.drawable.round_corner_listview_center_selector;

		YwMainMenuItem.$_Style.HIGHLIGHT_BG_COLOR = R.color.main_color_alph_50;

		BaseListView.$_Style.SELECTOR = R.drawable.listview_selector;

		BaseFootView.$_Style.LAYOUT = R.layout.foot_view;
	}

	@Override
	public String getAreaCode()
	{
		return Constant.AREA_CODE;
	}

}
