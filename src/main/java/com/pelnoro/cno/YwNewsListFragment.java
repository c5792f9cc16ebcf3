/*
 * Shows a paged news list with pull-to-refresh. The refresh controller calls starRefreshFirstPage
 * or starRefreshNextPage, which run listTask. A success for that task's request id replaces the
 * adapter data on page 1, appends it on later pages, and tells the controller whether more pages
 * exist. Clicking an item passes it to the delegate, records it as read through MarkDao and
 * redraws the rows. Failures show a dialog, and errors other than no-data finish the activity once
 * confirmed.
 */
package com.pelnoro.cno;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.nsfwlib.model.NewsModel;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwDragListViewController;

import java.util.ArrayList;

import wyp.library.http.WypHttpTask;

public class YwNewsListFragment extends YwCnoListFragment<NewsModel> implements AdapterView.OnItemClickListener, WypHttpTask.TaskDelegate, YwDragListViewController.RefreshDelegate{

	/**
	 * An instance field, not a static constant.
	 */
	public String TAG = "YwNewsListFragment";
	
	public static int layoutId;
	@Override
	public Object loadView() {
		return layoutId;
	}
	/**
	 * Subclasses may replace this task, for example to switch the request, and the refresh
	 * callbacks always use the current one.
	 */
	protected CnoTask listTask;
	
	@Deprecated
	public YwNewsListFragment() {
		super();
	}
	/**
	 * Builds the task here; the no-argument path leaves it null, and viewDidLoad then falls back
	 * to requestId with page count 0.
	 */
	public YwNewsListFragment(int __requestId, int __pageCount) {
		this();
		listTask = new YwNewsListTask(__requestId, this, __pageCount);
	}
	
	@Override
	public void viewDidLoad() {
		if(listTask == null){
			listTask = new YwNewsListTask(requestId, this, 0);
		}
		BaseListView __listView = (BaseListView)super.findViewById(super.getId4Resources("listview"));

		dragListViewController = new YwDragListViewController(activity, __listView, true);
		dragListViewController.setDelegate(this, this);
		
		__listView.setAdapter(adapter);
		dragListViewController.doHeadRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		// The item is marked read only when a delegate is set.
		if(delegate!=null){
			delegate.toNextScence(this, adapter.getItem(position));
			// Marks the item read for the current session user, then redraws the rows.
			new MarkDao().readCno(NsfwApplication.share.session.userId, adapter.getItem(position));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// Exceptions from the controller are swallowed, so the error dialog still shows.
		try{dragListViewController.refreshCompleted(false);}catch(Exception e){}
		if(_taskId == listTask.getRequestId()){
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
		if(_taskId == listTask.getRequestId()){
			// pageNum has already been updated from the response's page_num by the task before
			// this callback runs.
			if(listTask.taskParameters.pageNum == 1){
				// Page 1 replaces the adapter's list reference instead of appending to it.
				adapter.dataList = (ArrayList<NewsModel>) _object;
				adapter.notifyDataSetChanged();
			}else{
				adapter.addData(((ArrayList<NewsModel>) _object));
				adapter.notifyDataSetChanged();
			}
			
			// Runs only for matching request ids, while the failure path completes the refresh for
			// every id.
			dragListViewController.refreshCompleted(listTask.hasNextPage());
		}
	}

	@Override
	public void starRefreshFirstPage() {
		listTask.executeFirstPage();
	}

	@Override
	public void starRefreshNextPage() {
		listTask.executeNextPage();
	}

}
