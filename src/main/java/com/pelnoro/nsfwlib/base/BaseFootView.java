/*
 * Footer for a draggable list that shows one of three things: a tappable button, a text line, or a
 * loading view. The footer contract drives the button and loading states, and noNextPage shows the
 * text.
 */
package com.pelnoro.nsfwlib.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnoro.nsfwlib.R;

import wyp.library.ui.listview.drag.DrapFootDelegate;

public class BaseFootView extends FrameLayout implements DrapFootDelegate
{

	/**
	 * The inflated layout must hold the ids textview, button and loading_layout, or these fields
	 * stay null.
	 */
	public BaseFootView(Context context)
	{
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate($_Style.LAYOUT, this, true);
		textView = (TextView) super.findViewById(R.id.textview);
		button = (Button) super.findViewById(R.id.button);
		loadingView = super.findViewById(R.id.loading_layout);
	}

	public TextView textView;
	public Button button;
	public View loadingView;

	/**
	 * Clicks reach only the inner button, not the whole footer.
	 */
	@Override
	public void setOnClickListener(OnClickListener listener)
	{
		button.setOnClickListener(listener);
	}

	@Override
	public View getView()
	{
		return this;
	}

	@Override
	public void setNormalState()
	{
		button.setVisibility(VISIBLE);
		textView.setVisibility(GONE);
		loadingView.setVisibility(GONE);
	}

	@Override
	public void setLoadingState()
	{
		textView.setVisibility(GONE);
		button.setVisibility(GONE);
		loadingView.setVisibility(VISIBLE);
	}

	public void noNextPage()
	{
		button.setVisibility(GONE);
		textView.setVisibility(VISIBLE);
		loadingView.setVisibility(GONE);
	}

	@Override
	public void setLoadedState()
	{
		setNormalState();
	}

	/**
	 * LAYOUT is not final, so another layout can be set before any footer is built.
	 */
	public static final class $_Style
	{
		public static int LAYOUT = R.layout.base_foot_view;
	}

}
