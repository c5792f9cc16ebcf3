/*
 * A news list fragment that shows a given search task's results and makes itself that task's
 * delegate.
 */
package com.pelnoro.cno.cn;

import com.pelnoro.cno.YwNewsListFragment;

public class YwCnSearchResultListFragment extends YwNewsListFragment {

	public YwCnSearchResultListFragment(YwCnSearchListTask __task) {
		listTask = __task;
		listTask.setDelegate(this);
	}
	
}
