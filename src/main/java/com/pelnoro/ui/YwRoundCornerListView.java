/*
 * Gives a ListView rounded corners by swapping the press selector according to which row is
 * touched. On each finger-down, onInterceptTouchEvent maps the touch point to a row index and
 * picks one of four drawables from $_Style: single, top, bottom or center. The view registers
 * itself as its own scroll listener so that each time scrolling stops, scrollPosition holds the
 * first visible row. Setup in initSubviews turns off scrolling cache, fading edges and the
 * vertical scroll bar.
 */
package com.pelnoro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;

import com.pelnoro.nsfwlib.R;
import com.pelnoro.nsfwlib.base.BaseListView;

/**·
 * 带圆角效果的ListView
 * 
 * @使用方法: 创建shape，并在布局中引用该shape即可（或者直接为YwRoundCornerListView 设置背景（shape 或 selector）即可）
 */

public class YwRoundCornerListView extends BaseListView implements OnScrollListener {

	/** 当期滚动的位置 */
	public int scrollPosition;

	/** 按列表项位置使用的 selector 资源 */
	public static final class $_Style {
		/**
		 * These are public and not final, so an app can point them at its own selector drawables
		 * before rows are touched.
		 */
		public static int SINGLE_SELECTOR_RESOURCE = R.drawable.yw_round_corner_listview_single_selector;
		public static int TOP_SELECTOR_RESOURCE = R.drawable.yw_round_corner_listview_top_selector;
		public static int BOTTOM_SELECTOR_RESOURCE = R.drawable.yw_round_corner_listview_bottom_selector;
		public static int CENTER_SELECTOR_RESOURCE = R.drawable.yw_round_corner_listview_center_selector;
	}

	public YwRoundCornerListView(Context context) {
		super(context);
	}

	public YwRoundCornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YwRoundCornerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initSubviews() {
		//初始化本类专用代码
		super.setOnScrollListener(this);
		// With the cache hint set to 0 and no scrolling cache, the list is drawn directly over the
		// rounded background while it scrolls.
		setScrollingCacheEnabled(false);
		setCacheColorHint(0);
		setScrollbarFadingEnabled(false);
		setVerticalFadingEdgeEnabled(false);
		setVerticalScrollBarEnabled(false);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						 int totalItemCount) {
		//滚动  ------ 什么都不做，也要实现 没有什么用
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// This is updated only when the list comes to rest, not during flings.
			scrollPosition = getFirstVisiblePosition();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			//当用户手指放下时 就将其对应的item 设置为selector
			int x = (int) event.getX();
			int y = (int) event.getY();
			// pointToPosition returns AdapterView.INVALID_POSITION when the touch lands outside
			// any row.
			int itemnum = pointToPosition(x, y);

			//值为0 说明点在了第一项上面 帖顶部背景selector资源 最后一项值 为最大值 相等时说明点了底部项
			if (itemnum == 0) {
				// Row 0 is checked before the last row, so a one-item list gets the single
				// selector and not the bottom one. With 5 items, row 0 gets top, row 4 gets
				// bottom, and rows 1 to 3 get center. A miss keeps the previous selector.
				if (getAdapter().getCount() == 1) {//只有一项
					this.setSelector($_Style.SINGLE_SELECTOR_RESOURCE);
				} else {
					this.setSelector($_Style.TOP_SELECTOR_RESOURCE);
				}
			} else if (itemnum == (getAdapter().getCount() - 1))//最后一项
				this.setSelector($_Style.BOTTOM_SELECTOR_RESOURCE);
			else if (itemnum != AdapterView.INVALID_POSITION)
				this.setSelector($_Style.CENTER_SELECTOR_RESOURCE);

		}

		// Only the selector is changed; whether the touch is intercepted is left to the parent
		// class.
		return super.onInterceptTouchEvent(event);
	}
}
