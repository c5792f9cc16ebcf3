/*
 * Base for list fragments; holds the adapter, the delegate that receives selected items and the
 * drag-refresh controller.
 */
package com.pelnoro.cno;

import com.pelnoro.nsfwlib.YwOnDetailDelegate;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.YwDragListViewController;

import wyp.library.ui.listview.WypListViewAdapter;

public abstract class YwCnoListFragment<T> extends BaseFragment{
	/**
	 * Still read by subclasses as a fallback when no task was built in the constructor.
	 */
	@Deprecated
	public int requestId;
	public  WypListViewAdapter<T> adapter;
	public  YwOnDetailDelegate delegate;
	protected YwDragListViewController dragListViewController;

}
