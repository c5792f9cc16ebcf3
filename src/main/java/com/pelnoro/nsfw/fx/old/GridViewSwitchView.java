/*
 * Builds a swiping ViewPager with one GridView page per given adapter and keeps the global
 * ComParams.PAGE_VIEW_ID set to the tab id of the page on screen. Each page change is also
 * forwarded to the handler as message CHANGE_PAGE with the page index in arg1, so the owner can
 * move its tab selection. The constructor sets PAGE_VIEW_ID to the first tab itself, since no page
 * change has happened yet when the view is built.
 */
package com.pelnoro.nsfw.fx.old;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.sollavik.easytax.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页中间九宫格的滑动切换view: 四页, 每页一个GridView
 */
public class GridViewSwitchView extends LinearLayout implements ViewPager.OnPageChangeListener {

	/** 切换页面, 与MainActivity.CHANGE_PAGE相同 */
	private static final int CHANGE_PAGE = 100001;

	/** 各页对应的标签 */
	private static final int[] PAGE_IDS = {R.id.main_rb_business, R.id.main_rb_infos,
			R.id.main_rb_policies, R.id.main_rb_interactive};

	private ViewPager viewPager;
	private Handler handler;
	private List<View> pages = new ArrayList<View>();

	public GridViewSwitchView(Context context, List<GridViewAdapter> adapters, Handler handler) {
		super(context);
		this.handler = handler;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.listview_switch_view, this);
		viewPager = (ViewPager) findViewById(R.id.listview_switch_view);
		for (GridViewAdapter adapter : adapters) {
			// Pages are inflated without a parent and are attached only when the pager
			// instantiates them.
			View page = inflater.inflate(R.layout.base_grid_layout, null);
			((GridView) page.findViewById(R.id.gridView)).setAdapter(adapter);
			pages.add(page);
		}
		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			// Returns the page view itself as the key, which isViewFromObject matches by identity.
			// destroyItem only detaches the view, which stays in pages and is reattached later.
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.setOnPageChangeListener(this);
		// 从第一页开始
		ComParams.PAGE_VIEW_ID = PAGE_IDS[0];
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	public void onPageSelected(int position) {
		// 当前页, 点击标签或滑动都要更新
		ComParams.PAGE_VIEW_ID = PAGE_IDS[position];
		// PAGE_IDS is indexed by position, so the adapter list must hold at most four entries;
		// position 2, for example, sets R.id.main_rb_policies.
		Message msg = new Message();
		msg.what = CHANGE_PAGE;
		msg.arg1 = position;
		handler.sendMessage(msg);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
