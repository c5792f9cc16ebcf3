/*
 * Hosts a ViewPager of the views passed to its constructor and fills a dot layout with one
 * indicator per page.
 */
package com.pelnoro.nsfwlib.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnoro.nsfwlib.R;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.ArrayList;

public class YwGuideFragment extends BaseFragment {
	protected ArrayList<View> viewArray = null;
	
	/**页标容器*/
	public LinearLayout dotLayout;
	
	public YwGuideFragment(ArrayList<View> viewArray) {
		this.viewArray = viewArray;
	}
	
	@Override
	public Object loadView() {
		// Returns the layout resource id for the base class to load. The layout must contain
		// dot_layout and viewpager.
		return R.layout.yw_gudie_fragment;
	}
	
	@Override
	public void viewDidLoad() {
		YwGuideAdapter guideAdapter = new YwGuideAdapter(activity);

		/* 添加View和页标 */
		dotLayout = (LinearLayout) super.findViewById(R.id.dot_layout);
		// Dots are added in page order, so each dot index equals its page index, which the
		// adapter's onPageSelected relies on.
		for (int i = 0; i < viewArray.size(); i ++) {
			ImageView dotIv = guideAdapter.addView(i, viewArray.get(i));
			dotLayout.addView(dotIv);
		}

		ViewPager viewPager = (ViewPager) super. findViewById(R.id.viewpager);
		// The adapter is also the page listener, so selection changes restyle its own dots.
		viewPager.setOnPageChangeListener(guideAdapter);
		viewPager.setAdapter(guideAdapter);
	}

}
