/*
 * A tab-bar item that inflates an icon, a label and an indicator view into itself, and swaps the
 * icon resource and label color between a normal and a highlighted state. Both label colors are
 * read once, when the class loads, from the shared application instance's resources, so that
 * instance must exist before this class is first used.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfwlib.NsfwApplication;

import wyp.library.ui.view.WypBarItem;

public class MainBarItem extends WypBarItem {
	protected static final int TEXT_COLOR_NORMAL;
	protected static final int TEXT_COLOR_HIGHLIGHT;
	static {
		TEXT_COLOR_NORMAL = NsfwApplication.share.getResources().getColor(R.color.tab_text_color);
		TEXT_COLOR_HIGHLIGHT = NsfwApplication.share.getResources().getColor(com.pelnoro.nsfwlib.R.color.main_color);
	}
	
	
	protected int mImageResourceNormal, mImageResourceHighlight;
	
	public ImageView imageView;
	public TextView textView;
	public View inicatorView;

	public MainBarItem(Context _context, Class<?> _class, String _text, int _imageNormal, int _imageHighlight) {
		super(_context, _class);
		mImageResourceNormal = _imageNormal;
		mImageResourceHighlight = _imageHighlight;
		// A width of 0 with weight 1 gives each item an equal share of the width of a horizontal
		// LinearLayout parent.
		super.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
		View view = LayoutInflater.from(_context).inflate(R.layout.main_bar_item_sj, this, true);
		this.imageView = (ImageView)view.findViewById(R.id.imageview);
		this.textView = (TextView)view.findViewById(R.id.textview);
		this.textView.setText(_text);
		this.inicatorView = view.findViewById(R.id.inicator_view);
		// Every item starts in the normal state; setHighlight later leaves the indicator color as
		// setNormal set it.
		setNormal();
		// The item registers itself with the base class as its own click and touch handler.
		super.setOnClick(this);
		super.setOnTouch(this);
	}
	
	//MARK: - 覆盖方法
	@Override
	public void setHighlight(Object... _objects) {
		imageView.setImageResource(mImageResourceHighlight);
		textView.setTextColor(TEXT_COLOR_HIGHLIGHT);
	}
	
	@Override
	public void setNormal(Object... _objects) {
		inicatorView.setBackgroundColor(Color.WHITE);
		imageView.setImageResource(mImageResourceNormal);
		textView.setTextColor(TEXT_COLOR_NORMAL);
	}
}
