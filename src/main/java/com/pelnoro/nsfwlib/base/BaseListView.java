/*
 * A WypBaseListView whose initSubviews also applies the row selector held in $_Style.SELECTOR.
 * SELECTOR is a public mutable static, so changing it affects every BaseListView built afterwards
 * but none already built.
 */
package com.pelnoro.nsfwlib.base;

import android.content.Context;
import android.util.AttributeSet;

import com.pelnoro.nsfwlib.R;

import wyp.library.ui.listview.WypBaseListView;

/** The app's list view: WypBaseListView with the shared row selector. */
public class BaseListView extends WypBaseListView
{

	public BaseListView(Context context)
	{
		super(context);
	}

	public BaseListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public BaseListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void initSubviews()
	{
		super.initSubviews();
		// Runs after the parent's setup, so this selector replaces any selector the parent set.
		setSelector($_Style.SELECTOR);
	}

	/*** 具体样式控制相关 ***/
	public static final class $_Style
	{
		public static int SELECTOR = R.drawable.yw_listview_selector;
	}
}
