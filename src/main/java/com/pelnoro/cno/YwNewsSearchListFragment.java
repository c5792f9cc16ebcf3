/*
 * A searchable news list: it binds the shared adapter to the list inside a search view and sends
 * both the search action and the first-page refresh through the drag list controller. Each
 * first-page load reads the text typed in the search bar and uses it as the title filter on the
 * task.
 */
package com.pelnoro.cno;

import com.pelnoro.nsfwlib.base.BaseSearchListView;
import com.pelnoro.ui.YwDragListViewController;

import wyp.library.tools.WypStringTool;
import wyp.library.ui.listview.WypSearchListView;

public class YwNewsSearchListFragment extends YwNewsListFragment implements WypSearchListView.WypSearchListViewDelegate {
	public static int layoutId;
	protected BaseSearchListView seachListView;

	@Override
	public Object loadView() {
		return layoutId;
	}

	@Override
	public void viewDidLoad() {
		// Keeps a task that already exists and only creates one when none is set. This lets the
		// view be rebuilt without losing that task's paging state.
		if (listTask == null) {
			listTask = new YwNewsListTask(requestId, this, 0);
		}
		seachListView = (BaseSearchListView) findViewById(super.getId4Resources("search_listview"));
		dragListViewController = new YwDragListViewController(activity, seachListView.listView, true);
		dragListViewController.setDelegate(this, this);

		seachListView.delegate = this;
		seachListView.listView.setAdapter(adapter);

		dragListViewController.doHeadRefresh();
	}

	@Override
	public void onSearch(WypSearchListView rootView, String content) {
		dragListViewController.doHeadRefresh();
	}

	@Override
	public void starRefreshFirstPage() {
		String title = seachListView.searchBar.searchEditText.getText().toString();
		if (WypStringTool.isNotEmpty(title)) {
			listTask.taskParameters.searchTitle = title;
		} else {
			// The filter is stored on the task and outlives the request, so an empty box must
			// clear it. Otherwise the previous search term would stay on the next query.
			listTask.taskParameters.searchTitle = null;
		}

		listTask.executeFirstPage();
	}
}
