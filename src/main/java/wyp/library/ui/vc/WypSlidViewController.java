/*
 * Slides a menu view in and out from the left edge by animating its left margin. initView sizes
 * the menu to the screen width minus a padding and parks it off screen at a negative margin equal
 * to its width. showOrHideMenu then starts an AsyncTask that steps the margin toward 0 or back to
 * that edge. initView must run before showOrHideMenu, since the task reads the layout params and
 * edge it stores.
 */
package wyp.library.ui.vc;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import wyp.library.ui.activity.WypActivity;

/**
 * <h1>菜单实现类</h1>
 * 为布局设置菜单动画
 */
public class WypSlidViewController
{
	public static final String   TAG = WypSlidViewController.class.getSimpleName();
	// 菜单自身的参数
	private ViewGroup.MarginLayoutParams mMenuLayoutParams;
	private boolean                      mIsMenuVisible;
	private WypActivity                  mActivity;
	private View          mContentLayout;
	// 菜单的左侧边界
	private int           mLeftEdge;
	private View          mMenuLayout;

	public WypSlidViewController(WypActivity _activity)
	{
		mActivity = _activity;
	}

	/**
	 * 初始化界面
	 *
	 * @param menuView
	 * 菜单布局
	 * @param _contentView
	 * 活动的内容布局
	 * @param _menuPadding
	 * 菜单的边界值
	 */
	public void initView(View menuView, View _contentView, int _menuPadding)
	{
		WindowManager _window = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		int _screenWidth = _window.getDefaultDisplay().getWidth();
		mContentLayout = _contentView;
		mMenuLayout = menuView;
		mMenuLayoutParams = (ViewGroup.MarginLayoutParams) mMenuLayout.getLayoutParams();
		mMenuLayoutParams.width = _screenWidth - _menuPadding;
		// Example: screen 1080 px and padding 200 give a menu 880 px wide, parked at left margin
		// -880 with 200 px of the screen never covered by it.
		mLeftEdge = -mMenuLayoutParams.width;
		mMenuLayoutParams.leftMargin = mLeftEdge;
		// Fixing the content width to the screen keeps it from shrinking while the menu's margin
		// changes.
		mContentLayout.getLayoutParams().width = _screenWidth;
	}

	/** 菜单滚动 */
	public void showOrHideMenu()
	{
		if (mIsMenuVisible)
		{
			// The sign sets the direction, and 30 is the pixel step per frame.
			new ScrollTask().execute(-30);
		}
		else
		{
			new ScrollTask().execute(30);
		}
	}

	/** 滚动图层 */
	private class ScrollTask extends AsyncTask<Integer, Integer, Integer>
	{
		@Override
		protected Integer doInBackground(Integer... speed)
		{
			// Starts from the current margin, so a call made mid-slide continues from wherever the
			// menu is.
			int leftMargin = mMenuLayoutParams.leftMargin;
			while (true)
			{
				leftMargin = leftMargin + speed[0];
				// Stops at the ends instead of overshooting. Example: opening from -880 gives 29
				// steps to -10, then 20 is clamped to 0; closing from 0 reaches -870, then -900 is
				// clamped to -880.
				if (leftMargin >= 0)
				{
					leftMargin = 0;
					break;
				}
				if (leftMargin < mLeftEdge)
				{
					leftMargin = mLeftEdge;
					break;
				}
				// Intermediate margins go to onProgressUpdate on the UI thread, since the view
				// cannot be changed from this background thread.
				publishProgress(leftMargin);

				try
				{
					// 15 ms between 30 px steps sets the animation speed.
					Thread.sleep(15);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}

			// Visibility follows the direction requested, not the final margin.
			if (speed[0] > 0)
				mIsMenuVisible = true;
			else
				mIsMenuVisible = false;
			return leftMargin;
		}

		@Override
		protected void onProgressUpdate(Integer... leftMargin)
		{
			mMenuLayoutParams.leftMargin = leftMargin[0];
			mMenuLayout.setLayoutParams(mMenuLayoutParams);
		}

		@Override
		protected void onPostExecute(Integer leftMargin)
		{
			// Applies the clamped end value, which was not published as progress.
			mMenuLayoutParams.leftMargin = leftMargin;
			mMenuLayout.setLayoutParams(mMenuLayoutParams);
		}
	}
}
