/*
 * ListView base that applies shared display settings from each of its three constructors through
 * initSubviews, which subclasses may override to add their own setup.
 */
package wyp.library.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * WYP.ListView 基类
 * 
 *
 */
public class WypBaseListView extends ListView {

	public WypBaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initSubviews();
	}

	public WypBaseListView(Context context) {
		super(context);
		this.initSubviews();
	}

	public WypBaseListView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		this.initSubviews();
	}
	
	
	/** 初始化参数 */
	protected void initSubviews() {
		
		// A transparent cache colour hint and no scrolling cache let the list background show
		// while scrolling, and a fading edge length of 0 removes the edge fade.
		super.setCacheColorHint(0);
		super.setScrollingCacheEnabled(false);
		super.setVerticalScrollBarEnabled(true);
		super.setFadingEdgeLength(0);
	}
}
