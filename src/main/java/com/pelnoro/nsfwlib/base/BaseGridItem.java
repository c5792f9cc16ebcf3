/*
 * Grid cell that shows one line of text in its layout's textview. Both state hooks are empty, so
 * highlighting does not change how it looks.
 */
package com.pelnoro.nsfwlib.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pelnoro.nsfwlib.R;

import wyp.library.ui.view.WypGroupView;

public class BaseGridItem extends WypGroupView {

	public static BaseGridItem instance(Context context, String string) {
		BaseGridItem baseGridItem = new BaseGridItem(context, string);
		baseGridItem.setNormal();
		return baseGridItem;
	}

	public TextView textView;

	/**
	 * base_grid_item must contain a view with id textview.
	 */
	public BaseGridItem(Context context, String string) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.base_grid_item, this, true);
		textView = (TextView) super.findViewById(R.id.textview);
		textView.setText(string);
	}

	@Override
	public void setHighlight(Object... data) {

	}

	@Override
	public void setNormal(Object... data) {

	}

}
