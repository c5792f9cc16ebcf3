/*
 * Connects a ListView's pull-to-refresh header and optional load-more footer to a caller's
 * RefreshDelegate. Header and footer refreshes run through the inherited DragListViewController.
 * The onHeadRefresh and onFootRefresh callbacks are relayed here as first-page and next-page
 * requests. After each load the caller calls refreshCompleted, which ends the refresh, attaches
 * the footer the first time and records whether another page exists. Item clicks are shifted past
 * the header row before they reach the caller's listener.
 */
package com.pelnoro.ui;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.pelnoro.nsfwlib.base.BaseFootView;

import wyp.library.ui.listview.drag.DragListViewController;
import wyp.library.ui.listview.drag.DrapRefreshDelegate;
import wyp.library.ui.listview.drag.HeadView_Example;

public class YwDragListViewController extends DragListViewController implements DrapRefreshDelegate , OnItemClickListener, OnClickListener{

	private RefreshDelegate mRefreshDelegate;
	private OnItemClickListener mOnItemClickListener;

	private HeadView_Example mHeadView;
	private BaseFootView mFootView;

	public YwDragListViewController(Context __context,ListView __listView,boolean __needFootView)
	{
		super(__listView);
		// The inherited refreshDelegate points to this object, so the base controller's refresh
		// callbacks arrive in the methods below.
		refreshDelegate = this;

		mHeadView = new HeadView_Example(__context);
		// Without a foot view every footer step is skipped and only the header refreshes.
		if (__needFootView)
			mFootView = new BaseFootView(__context);
		super.setHeadDelegate(mHeadView);
		// List item clicks come here first so positions can be adjusted before the caller's
		// listener sees them.
		mListView.setOnItemClickListener(this);
	}

	public void setDelegate(RefreshDelegate __refreshDelegate,OnItemClickListener __onItemClickListener)
	{
		mRefreshDelegate = __refreshDelegate;
		mOnItemClickListener = __onItemClickListener;
	}

	/*** refresh 动画 **********************************/
	public void refreshFirstPage()
	{
		super.doHeadRefresh();
	}

	public void refreshCompleted(boolean __footCanRefresh)
	{
		headRefreshCompleted();
		if (mFootView != null) {
			// A foot view with no parent is not attached yet, so the first completed load attaches
			// it and wires its button; later calls end the running footer refresh instead.
			if(mFootView.getParent() == null)//没有就创建
			{
				setFootDelegate(mFootView);
				mFootView.button.setOnClickListener(this);
			}
			else
			{
				footRefreshCompleted(false);
			}
			
			// true shows the normal footer, ready for another page; false shows the no-next-page
			// state.
			if (__footCanRefresh)
				mFootView.setNormalState();
			else 
				mFootView.noNextPage();
		} 
	}
	
	
	/*** 刷新控制 ***************************************************/
	public static interface RefreshDelegate
	{
		public abstract void starRefreshFirstPage();
		public abstract void starRefreshNextPage();
	}
	

	@Override
	public void onHeadRefresh() 
	{
		if (mRefreshDelegate != null)
		{
			mRefreshDelegate.starRefreshFirstPage();
		}
	}

	@Override
	public void onFootRefresh()
	{
		if (mRefreshDelegate != null)
		{
			mRefreshDelegate.starRefreshNextPage();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> __parent, View __view, int __position, long __id)
	{
		// Example: a header, 10 data rows and a foot view give getCount() 12, reduced to 11, so
		// positions 1 to 10 pass and reach the listener as 0 to 9.
		int __count = mListView.getCount();
		if (mFootView != null)// 不计 footView；position 减 1 以跳过 headView
			__count --;
		// Positions outside 1..count-1 (the head row and the foot view) are ignored. The listener
		// receives position - 1.
		if (mOnItemClickListener != null && __position >= 1 && __position < __count)
		{
			mOnItemClickListener.onItemClick(__parent, __view, __position - 1 , __id);
		}
	}
	

	@Override
	public void onClick(View v) {
		// A tap on the footer's button starts the inherited foot refresh.
		if (v == mFootView.button)// 加载下一页
		{
			super.doFootRefresh();
		} 
	}
	
}
