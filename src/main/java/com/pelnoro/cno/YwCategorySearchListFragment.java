/*
 * A searchable category list in which each first-page load filters by the search bar's current
 * text. A search only restarts the head refresh, and starRefreshFirstPage then reads the text
 * again.
 */
package com.pelnoro.cno;

import com.pelnoro.nsfwlib.base.BaseSearchListView;
import com.pelnoro.ui.YwDragListViewController;

import wyp.library.tools.WypStringTool;
import wyp.library.ui.listview.WypSearchListView;

public class YwCategorySearchListFragment extends YwCategoryListFragment implements WypSearchListView.WypSearchListViewDelegate{

	public static int layoutId;
	@Override
	public Object loadView() {
		return layoutId;
	}
	protected BaseSearchListView seachListView;
	@Override
	public void viewDidLoad() {
		// If no task was set earlier, creates one with page count 0.
		if(listTask == null){
			listTask = new YwCategoryListTask(requestId, this, 0);
		}
		seachListView = (BaseSearchListView) super.findViewById(super.getId4Resources("search_listview"));
		dragListViewController = new YwDragListViewController(activity, seachListView.listView, false);
		dragListViewController.setDelegate(this, this);
		seachListView.delegate = this;
		
		seachListView.listView.setAdapter(adapter);
		dragListViewController.doHeadRefresh();
	}
	@Override
	public void onSearch(WypSearchListView __listView, String __searchStr) {
		dragListViewController.doHeadRefresh();
	}
	@Override
	public void starRefreshFirstPage() {
		String __search = seachListView.searchBar.searchEditText.getText().toString();
		// Empty text clears the filter, so an earlier search term is not reused on the next
		// refresh.
		if(WypStringTool.isNotEmpty(__search)){
			listTask.taskParameters.searchTitle = __search;
		}else{
			listTask.taskParameters.searchTitle = null;
		}
		listTask.executeFirstPage();
	}
	

}
