/*
 * Search list that gives its inherited listView a white background and the same selector as
 * BaseListView.
 */
package com.pelnoro.nsfwlib.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import wyp.library.ui.listview.WypSearchListView;

public class BaseSearchListView extends WypSearchListView
{

	public BaseSearchListView(Context context)
	{
		super(context);
		_initView(context);
	}

	public BaseSearchListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		_initView(context);
	}

	public BaseSearchListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		_initView(context);
	}

	/**
	 * Every constructor ends here, so the styling holds however the view is created, including
	 * from XML.
	 */
	private void _initView(Context context)
	{
		listView.setBackgroundColor(Color.WHITE);
		listView.setSelector(BaseListView.$_Style.SELECTOR);
	}

}
