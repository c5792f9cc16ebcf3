/*
 * Shows categories as groups of an expandable list and loads each group's news the first time that
 * group is clicked. Category pages from listTask are wrapped as CategoryNews groups: page 1
 * replaces the adapter's content, and later pages are appended. A group click with no news yet
 * starts a news task keyed by the category id. That task's result is written into cn, the group
 * clicked last. Failures from either request close the progress indicators and show a dialog, and
 * any error other than no-data finishes the activity once confirmed.
 */
package com.pelnoro.cno;

import android.view.View;
import android.widget.ExpandableListView;

import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.nsfwlib.model.CategoryModel;
import com.pelnoro.nsfwlib.model.CategoryNews;
import com.pelnoro.nsfwlib.model.NewsModel;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwDragListViewController;
import com.pelnoro.ui.YwHttpDialog;

import java.util.ArrayList;

import wyp.library.http.WypHttpTask;

public class YwCategoryNewsListFragment extends YwCategoryListFragment implements WypHttpTask.TaskDelegate, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener{

	/**
	 * Static, so every instance shares one layout id, and it must be set before loadView runs.
	 */
	public static int layoutId;
	@Override
	public Object loadView() {
		return layoutId;
	}
	
	private ExpandableListView listView;
	/**
	 * Request id of the latest group news request, parsed from the category id; the success and
	 * failure callbacks compare task ids against it to tell group results from category pages.
	 */
	protected int childRequestId;
	/**
	 * Groups in display order; the group position from the list is used directly as an index here.
	 */
	public ArrayList<CategoryNews> cnList;
	/**
	 * Group whose news was requested last; a second group click before the first reply arrives
	 * moves where that reply is stored.
	 */
	protected CategoryNews cn;
	
	public YwCategoryNewsListFragment(int __requestId) {
		super(__requestId, -1);
	}
	/**
	 * Must be assigned before viewDidLoad, which hands it to the list view.
	 */
	public YwCategoryNewsAdapter adapter;
	@Override
	public void viewDidLoad() {
		listView = (ExpandableListView) super.findViewById(super.getId4Resources("listview"));
		dragListViewController = new YwDragListViewController(activity, listView, false);
		dragListViewController.setDelegate(this, this);
		
		
		listView.setAdapter(adapter);
		// Removes the list's default expand arrow from each group row.
		listView.setGroupIndicator(null);
		listView.setOnChildClickListener(this);
		listView.setOnGroupClickListener(this);
		
		// Starts the first category load through the refresh controller, which was given this
		// fragment as its delegate.
		dragListViewController.doHeadRefresh();
	}

	@Override
	public void starRefreshFirstPage() {
		listTask.executeFirstPage();
	}

	@Override
	public void starRefreshNextPage() {
		listTask.executeNextPage();
	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// Exceptions from the controller are swallowed, so the dialog handling below still runs.
		try{dragListViewController.refreshCompleted(false);}catch(Exception e){}
		YwHttpDialog.closeDialog();
		// Failures carrying any other task id only close the indicators and show no dialog.
		if(_taskId == listTask.getRequestId() || _taskId == childRequestId){
			// A no-data result shows a dialog with no callback, so the screen stays open.
			if(_object instanceof YwNoDataException){
				YwConfirmDialog.share(activity, -1, null);
				YwConfirmDialog.showDialog("提示", ((YwNoDataException)_object).getMessage(), "确定");
			}else if(_object instanceof YwException){
				YwConfirmDialog.share(activity, -1, new YwConfirmDialog.YwConfirmDialogDelegate() {
					
					@Override
					public void onClick_YwConfirmDialog(int __id, int __position) {
						activity.finish();
					}
				});
				YwConfirmDialog.showDialog("提示", ((YwException)_object).getMessage(), "确定");
			}else{
				YwConfirmDialog.share(activity, -1, new YwConfirmDialog.YwConfirmDialogDelegate() {
					
					@Override
					public void onClick_YwConfirmDialog(int __id, int __position) {
						activity.finish();
					}
				});
				YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
			}
		}
	}

	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		try{dragListViewController.refreshCompleted(listTask.hasNextPage());}catch(Exception e){}
		YwHttpDialog.closeDialog();
		if(_taskId == listTask.getRequestId()){
			ArrayList<CategoryModel> categoryList = (ArrayList<CategoryModel>) _object;
			cnList = new ArrayList<CategoryNews>();
			for(CategoryModel __c : categoryList){
				CategoryNews __cn = new CategoryNews();
				__cn.category = __c;
				cnList.add(__cn);
			}
			// Page 1 replaces the adapter's content, and later pages are appended. cnList then
			// holds every page shown, as the group positions count them.
			if(listTask.taskParameters.pageNum == 1){
				adapter.setData(cnList);
			}else{
				adapter.addData(cnList);
				cnList = adapter.dataList;
			}
		}else if(_taskId == childRequestId){
			// Stores the news in the group clicked last, then redraws so its children appear.
			cn.newsArray = (ArrayList<NewsModel>) _object;
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		boolean consumed = false;
		cn = cnList.get(groupPosition);
		// Fetches only when the group has no news; in that case the click is consumed and the
		// group is expanded here. Groups that already have news return false, so the list expands
		// or collapses them itself.
		if(cn.newsArray == null || cn.newsArray.size() == 0){
			consumed = true;
			childRequestId = Integer.parseInt(cn.category.id);
			YwHttpDialog.showDialog(activity, -1);
			new YwNewsListTask(childRequestId, this, -1).executeFirstPage();
			// The group expands at once, and its rows appear when the reply triggers
			// notifyDataSetChanged.
			listView.expandGroup(groupPosition);
		}
		return consumed;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The child position indexes into that group's news array.
		NewsModel __news = cnList.get(groupPosition).newsArray.get(childPosition);
		if(delegate!=null){
			delegate.toNextScence(this, __news);
		}
		
		// Returns false, so the list still handles the click after the item is passed to the
		// delegate.
		return false;
	}

}
