/*
 * Serves a list of page views to a ViewPager and keeps a parallel list of dot indicators in step
 * with the selected page. addView appends a page and its dot together, so index i of each list
 * belongs to the same page. As the pager's change listener, onPageSelected then restyles the dots
 * around the new position.
 */
package com.pelnoro.nsfwlib.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnoro.nsfwlib.R;

import java.util.ArrayList;

/**
 * 空缺骨架类，引导图PAGE适配类
 */
public class YwGuideAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
	private Context mContext;
	private ArrayList<View> mViewArray = new ArrayList<>(); // 初始化View列表
	private ArrayList<ImageView> mDotImageArray = new ArrayList<>();// 初始化页标

	public YwGuideAdapter(Context context) {
		mContext = context;
	}

	/**
	 * pos only picks the starting dot image, with page 0 shown as current. The view and dot are
	 * appended at the end whatever pos is; the fragment passes its loop index.
	 */
	public ImageView addView(int pos, View view) {
		// 添加页面
		mViewArray.add(view);
		// 创建页标
		ImageView dotIv = new ImageView(mContext);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 0, 0, 0);
		dotIv.setLayoutParams(params);
		dotIv.setScaleType(ImageView.ScaleType.MATRIX);
		// 设置第一页页标
		if (pos == 0) {
			dotIv.setImageResource(R.drawable.yw_guide_point_now);
		} else {
			dotIv.setImageResource(R.drawable.yw_guide_point);
		}
		mDotImageArray.add(dotIv);
		return dotIv;
	}

	@Override
	public int getCount() {
		return mViewArray.size();
	}

	/** 是否应该视图初始化对象 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity comparison is
		// enough.
		return view == object;
	}

	/** 从容器中移除对象 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mViewArray.get(position));
	}
	
	/** 初始化item，返回初始化对象 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mViewArray.get(position));
		return mViewArray.get(position);
	}

	@Override
	public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {

	}

	/** 关联页面页标切换 */
	@Override
	public void onPageSelected(int pos) {
		// Only the two neighbouring dots are reset. At the first or last page the neighbour index
		// is out of range, and the exception is swallowed. For example, at pos 0, get(-1) throws
		// and is ignored, dot 0 becomes current and dot 1 becomes normal.
		try {
			mDotImageArray.get(pos - 1).setImageResource(R.drawable.wyp_page);
		} catch (Exception e) {

		}
		mDotImageArray.get(pos).setImageResource(R.drawable.wyp_page_now);
		try {
			mDotImageArray.get(pos + 1).setImageResource(R.drawable.wyp_page);
		} catch (Exception e) {

		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
