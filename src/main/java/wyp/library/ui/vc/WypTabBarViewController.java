/*
 * Runs a bottom tab bar whose WypBarItem views each own a fragment shown in one container layout.
 * initData adds the items to the bar and makes this controller their click delegate. A click
 * resolves the item's index and calls setTabSelection, which hides every existing fragment, resets
 * every item to normal, and shows or lazily creates the chosen item's fragment with an animation
 * based on the direction of the switch. initData must be called before any selection.
 */
package wyp.library.ui.vc;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import java.util.ArrayList;

import wyp.library.R;
import wyp.library.ui.fragment.WypFragment;
import wyp.library.ui.view.WypBarItem;
import wyp.library.ui.view.WypGroupView;

/**
 * <h1>下方标签栏控制器</h1>
 * 管理脚栏显示的下标栏，以及正确的显示Fragment<br>
 * <p/>
 * 功能：<br>
 * 1、管理下标栏的点击事件，以及界面布局<br>
 * 2、保存已经载过的Fragment，加载到指定布局中<br>
 * <p/>
 * 使用方法：<br>
 * 1、使用构造方法进行初始化<br>
 * 2、使用initData(...)初始化布局<br>
 */
public class WypTabBarViewController implements WypGroupView.WypGroupViewDelegate
{
	private int                         mCurrentIndex;
	/**
	 * -1 means no tab has been selected yet; afterwards it holds the last selected index, for
	 * choosing the animation direction.
	 */
	private int                         mTabStatus = -1;
	private int                         mFragmentLayoutId;
	private ArrayList<WypBarItem> mItemList;
	private LinearLayout mMainLayout;
	private FragmentManager mFragmentManager;

	public WypTabBarViewController(LinearLayout _linearLayout, FragmentManager _fragmentManager)
	{
		mCurrentIndex = 0;
		mMainLayout = _linearLayout;
		mFragmentManager = _fragmentManager;
		// Turns off baseline alignment so the tab items line up by their bounds instead of their
		// text baselines.
		mMainLayout.setBaselineAligned(false);
		mMainLayout.setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * 初始化数据
	 *
	 * @param _fragmentLayoutId
	 * Fragment要加载到的布局
	 * @param _itemList
	 * WypBarItem 集合
	 */
	public void initData(int _fragmentLayoutId, ArrayList<WypBarItem> _itemList)
	{
		mFragmentLayoutId = _fragmentLayoutId;
		mItemList = _itemList;
		for (WypBarItem _item : mItemList)
		{
			// Each item reports clicks back to onClick_WypGroupView.
			_item.setDelegate(this);
			mMainLayout.addView(_item);
		}
	}

	/**
	 * 设置选中Tab，并显示WypFragment，没有则创建。<br>
	 * 1、隐藏所有WypFragment。<br>
	 * 2、走生命流程中的onResume()。<br>
	 * 3、创建WypFragment对象。<br>
	 *
	 * @param _index
	 * Tab index
	 */
	public void setTabSelection(int _index)
	{
		try
		{
			FragmentTransaction _transaction = mFragmentManager.beginTransaction();
			setAnimations(_transaction, _index);
			for (WypBarItem _item : mItemList)
			{
				// 隐藏所有Tab
				if (_item.getFragment() != null)
				{
					_transaction.hide(_item.getFragment());
					// onResume is called directly on every existing fragment, including the ones
					// being hidden.
					_item.getFragment().onResume();
				}
				_item.setNormal(_transaction);
			}
			// 设置选中Tab
			WypBarItem _selectItem = mItemList.get(_index);
			// Fragments are created only on first selection, through a no-argument instance of the
			// item's fragment class, and added once to the container; later selections only show
			// them.
			if (_selectItem.getFragment() == null)
			{
				_selectItem.setFragment((WypFragment) _selectItem.getFragmentClass().newInstance());
				_transaction.add(mFragmentLayoutId, _selectItem.getFragment());
			}
			else
			{
				_transaction.show(_selectItem.getFragment());
				_selectItem.getFragment().onResume();
			}
			changeHighlight(_selectItem);
			_transaction.commit();
		}
		catch (Exception e)
		{
			// Any failure, such as a bad index or a fragment class that cannot be instantiated, is
			// printed, and the transaction is not committed.
			e.printStackTrace();
		}
		// Runs even after a caught exception, so currentIndex reports the requested index either
		// way.
		mCurrentIndex = _index;
	}

	public int currentIndex()
	{
		return mCurrentIndex;
	}

	/** 高亮选中项 */
	protected void changeHighlight(WypBarItem _selectItem)
	{
		_selectItem.setHighlight();
	}

	/** 首次或向右切换时用前进动画，向左切换时用后退动画 */
	protected void setAnimations(FragmentTransaction _transaction, int _index)
	{
		// Example: moving from tab 2 to tab 1 uses the back animations, while moving from 0 to 2,
		// or making the first selection, uses the push animations. Reselecting the same tab sets
		// no custom animation.
		if (mTabStatus < _index || mTabStatus == -1)
		{
			_transaction.setCustomAnimations(R.anim.wyp_push_left_in, R.anim.wyp_push_left_out);
		}
		else if (mTabStatus > _index)
		{
			_transaction.setCustomAnimations(R.anim.wyp_back_left_in, R.anim.wyp_back_right_out);
		}
		mTabStatus = _index;
	}

	/** 下标点击事件 */
	@Override
	public void onClick_WypGroupView(WypGroupView _view)
	{
		// indexOf compares against the items given in initData; a view outside that list returns
		// -1 and is ignored.
		int _index = mItemList.indexOf(_view);
		if (_index >= 0)
			setTabSelection(_index);
	}
}
