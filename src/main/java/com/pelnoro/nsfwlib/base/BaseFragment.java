/*
 * Builds the view from the subclass's loadView, hooks up an optional navigation bar whose back
 * item finishes the host, then calls viewDidLoad. It also offers a white progress overlay. The
 * host activity must be a BaseActivity.
 */
package com.pelnoro.nsfwlib.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pelnoro.ui.YwNavigationBar;

import wyp.library.tools.WypSizeTool;
import wyp.library.tools.WypStringTool;
import wyp.library.ui.fragment.WypFragment;

public abstract class BaseFragment extends WypFragment
{

	protected View view;
	public BaseActivity activity;

	public BaseFragment()
	{}

	public YwNavigationBar navigationBar;
	public int typeId;
	protected String navTitleString;

	/**
	 * Static, so one id serves every fragment, and it should be set before views are created. It
	 * also anchors the progress overlay.
	 */
	public static int NAVIGATION_BAR_ID;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		activity = (BaseActivity) super.getActivity();
		try
		{
			// A View is used as is. Any other result, such as a layout resource id, fails the cast
			// and loadView is called again, so it must return the same value both times.
			view = (View) loadView();
			if (view == null)
			{
				throw new Exception();
			}
		}
		catch (Exception e)
		{
			// loadView() returned a layout resource id instead of a view
			view = inflater.inflate((Integer) loadView(), null);
		}
		try
		{
			// A missing bar leaves navigationBar null, and the title and back-item steps below
			// then fail silently.
			navigationBar = (YwNavigationBar) findViewById(NAVIGATION_BAR_ID);
		}
		catch (Exception e)
		{}
		// setNavTitle stores the title before touching the bar, so a title set before the view
		// existed is applied here.
		setNavTitle(navTitleString);
		try
		{
			navigationBar.navLeftItem.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					finish();
				}
			});
		}
		catch (Exception e)
		{}
		viewDidLoad();
		return view;
	}

	protected void beforeFinish()
	{}

	/**
	 * activity is only set in onCreateView, so this fails if called earlier.
	 */
	public void finish()
	{
		beforeFinish();
		hideKeyboard();
		activity.finish();
		afterFinish();
	}

	protected void afterFinish()
	{}

	private RelativeLayout mLoadProgressView;

	public void hideProgressView()
	{
		try
		{
			mLoadProgressView.setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			mLoadProgressView = null;
		}
	}

	/**
	 * Each call adds a new overlay but keeps only the latest, which is the one hideProgressView
	 * hides.
	 */
	public void showProgressView()
	{
		try
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WypSizeTool.MATCH_PARENT, WypSizeTool.MATCH_PARENT);
			params.addRule(RelativeLayout.BELOW, NAVIGATION_BAR_ID);
			mLoadProgressView = new RelativeLayout(activity);
			mLoadProgressView.setLayoutParams(params);
			mLoadProgressView.setBackgroundColor(Color.WHITE);
			RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(WypSizeTool.WRAP_CONTENT, WypSizeTool.WRAP_CONTENT);
			progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyle);
			progressBar.setLayoutParams(progressBarParams);
			mLoadProgressView.addView(progressBar);
			((ViewGroup) view).addView(mLoadProgressView);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			mLoadProgressView = null;
		}
	}

	public abstract Object loadView();

	public abstract void viewDidLoad();

	/**
	 * Returns null instead of throwing when no view exists yet.
	 */
	protected View findViewById(int id)
	{
		View tempView = null;
		try
		{
			tempView = view.findViewById(id);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return tempView;
	}

	public void setNavTitle(String navTitle)
	{
		if (WypStringTool.isNotEmpty(navTitle))
		{
			try
			{
				navTitleString = navTitle;
				navigationBar.navTitle.setText(navTitleString);
			}
			catch (Exception e)
			{}
		}
	}

}
