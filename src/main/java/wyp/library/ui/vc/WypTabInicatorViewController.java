/*
 * Links a row of WypBarItem tab labels to a ViewPager of fragments. addTabItem fills the label row
 * with dividers, makes this controller each label's click delegate and installs a pager adapter
 * that gets or creates each item's fragment. Clicking a label moves the pager; each page change
 * then highlights the matching label and notifies the optional delegate. The pager listener is
 * registered in the constructor, but nothing is shown until addTabItem supplies the items.
 */
package wyp.library.ui.vc;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import java.util.ArrayList;

import wyp.library.ui.fragment.WypFragment;
import wyp.library.ui.view.WypBarItem;
import wyp.library.ui.view.WypGroupView;

/**
 * <h1>标签指示器视图控制器</h1>
 * <p>
 * 示例如下：<br>
 * 1、在xml中创建一个LinearLayout，作为标签栏。<br>
 * 2、在xml中创建一个ViewPager<br>
 * 3、初始化该控制器，new WypTabInicatorViewController(TabInicatorLayout, getSupportFragmentManager(), new
 * WypTabInicatorDelegate
 * (), viewPager)<br>
 */
public class WypTabInicatorViewController implements ViewPager.OnPageChangeListener, WypGroupView.WypGroupViewDelegate
{
	public static final String                   TAG = WypTabInicatorViewController.class.getSimpleName();
	/**
	 * Read only while addTabItem builds dividers, so it must be set before that call.
	 */
	public              int                      lineColor = Color.GRAY;
	private             FragmentManager          mFragmentManager;
	// 标签所在的视图
	private             LinearLayout             mMainLayout;
	private             ViewPager                mViewPager;
	private             ArrayList<WypBarItem> mItemList;
	private             WypTabInicatorDelegate   mDelegate;
	private             MyAdapter                mAdapter;

	public WypTabInicatorViewController(LinearLayout _linearLayout, FragmentManager _fragmentManager, WypTabInicatorDelegate _delegate, ViewPager _viewPager)
	{
		mMainLayout = _linearLayout;
		mMainLayout.setOrientation(LinearLayout.HORIZONTAL);
		mFragmentManager = _fragmentManager;
		mDelegate = _delegate;
		mViewPager = _viewPager;
		// Keeps up to three pages on each side of the current one alive, so switching between
		// nearby tabs does not rebuild their fragments.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setOnPageChangeListener(this);
	}

	// 点击后滑动到指定页数
	public void setCurrentItem(int _index)
	{
		// When the index is already the current page, the pager does not change page, so the
		// labels are highlighted here directly.
		if (mViewPager.getCurrentItem() == _index)
		{
			// 当前页直接作高亮
			_setHighlight(_index);
		}
		// 不是当前页时，滑动
		else
		{
			mViewPager.setCurrentItem(_index);
		}
	}

	// 设置指定高亮
	private void _setHighlight(int _index)
	{
		// Walks every item so that exactly the item at _index is highlighted; an index outside the
		// list leaves all items normal.
		for (int i = 0; i < mItemList.size(); i++)
		{
			if (i == _index)
			{
				mItemList.get(i).setHighlight();
			}
			else
			{
				mItemList.get(i).setNormal();
			}
		}
	}

	/** 这里的WypBarItem是生成了相应UI的视图 必须按照相应结构封装 */
	public void addTabItem(ArrayList<WypBarItem> _itemList)
	{
		// mItemList is first assigned here, so the click, page and highlight methods expect this
		// call to have happened.
		mItemList = _itemList;
		int _size = mItemList.size();
		for (int i = 0; i < _size; i++)
		{
			mMainLayout.addView(mItemList.get(i));
			mItemList.get(i).setDelegate(this);
			// 界面分割线
			if (i < _size - 1)
			{
				LinearLayout _line = new LinearLayout(mMainLayout.getContext());
				_line.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
				_line.setBackgroundColor(lineColor);
				mMainLayout.addView(_line);
			}
		}
        // The adapter is created after the items exist, because getCount and getItem read
        // mItemList.
        mAdapter = new MyAdapter(mFragmentManager);
        mViewPager.setAdapter(mAdapter);
	}

	/** 点击每一项时 */
	@Override
	public void onClick_WypGroupView(WypGroupView _view)
	{
		// A view not in the list gives indexOf -1, which is passed straight to the pager.
		mViewPager.setCurrentItem(mItemList.indexOf(_view));
	}

	/** 页面切换时 */
	@Override
	public void onPageSelected(int _position)
	{
		// 设置标签颜色
		_setHighlight(_position);
		// 代理委托
		if (mDelegate != null)
		{
			// The delegate receives both the page position and its item, after the highlight has
			// been updated.
			mDelegate.onSelection_WypTabInicatorDelegate(_position, mItemList.get(_position));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	private class MyAdapter extends FragmentPagerAdapter
	{
		public MyAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int _position)
		{
			// FragmentPagerAdapter calls getItem only when it has no fragment for the position
			// yet, so onInit fires once per page creation, after the item's fragment exists.
			WypFragment __fragment = mItemList.get(_position).getOrCreateFragment();
			if (mDelegate != null)
			{
				mDelegate.onInit_WypTabInicatorDelegate(mItemList.get(_position));
			}
			return __fragment;
		}

		@Override
		public int getCount()
		{
			return mItemList.size();
		}
	}

	/** 标签代理 */
	public interface WypTabInicatorDelegate
	{
		/** 滑动到指定页面时执行 */
		void onSelection_WypTabInicatorDelegate(int _index, WypBarItem _item);
		/**
		 * 在适配器创建页面时执行，此时_item.getFragment()已经初始化。
		 */
		void onInit_WypTabInicatorDelegate(WypBarItem _item);
	}
}
