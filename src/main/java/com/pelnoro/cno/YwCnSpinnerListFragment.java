/*
 * Adds a category filter menu to the news search list. The constructor starts a category request
 * at once, before any view exists. When it succeeds, mNavTitleArray is built with the all-news
 * entry at index 0 and category names after it, the popup is created and the filter button is
 * shown. Choosing entry 0 restores a YwCnSpinnerListTask, while entry i loads news for category
 * i-1. Either choice clears the search text and refreshes. The navigation title shows the selected
 * entry with an arrow image.
 */
package com.pelnoro.cno;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pelnoro.nsfwlib.R;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.nsfwlib.model.CategoryModel;
import com.pelnoro.ui.YwConfirmDialog;

import java.util.ArrayList;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypSizeTool;
import wyp.library.tools.WypStringTool;

/**
 * 搜索纳入筛选菜单
 *
 */
public class YwCnSpinnerListFragment extends YwNewsSearchListFragment implements View.OnClickListener, PopupWindowController.PopupWindowControllerDelegate{
	
	protected final static String TAG = YwCnSpinnerListFragment.class.getSimpleName();
	
	private Button mNavRightBtn;
	
	private ArrayList<CategoryModel> mCateArray;
	private String[] mNavTitleArray;
	/**
	 * Index into mNavTitleArray: 0 means all news, and i > 0 maps to mCateArray.get(i - 1).
	 */
	private int mTypePosition = 0;
	
	/**
	 * Null until the categories arrive, so title and button clicks before then do nothing.
	 */
	private PopupWindowController popupController;
	protected YwCategoryListTask cListTask;
	public YwCnSpinnerListFragment(int __requestId, int __pageCount) {
		super();
		listTask = new YwCnSpinnerListTask(__requestId, this, __pageCount);
		// Uses a separate delegate, so category results never reach the news list's callbacks.
		cListTask = new YwCategoryListTask(__requestId, categoryTaskDelegate, -1);
		cListTask.executeFirstPage();
	}

	@Override
	public void viewDidLoad() {
		super.viewDidLoad();

		// The stock right item is disabled and then removed, and a transparent 55dp text button
		// takes its place.
		navigationBar.navRightItem.setEnabled(false);
		mNavRightBtn = new Button(activity);
		RelativeLayout.LayoutParams __layoutParams = new RelativeLayout.LayoutParams(WypSizeTool.dp2px(activity, 55), RelativeLayout.LayoutParams.MATCH_PARENT);
		__layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		__layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		mNavRightBtn.setLayoutParams(__layoutParams);
		mNavRightBtn.setPadding(0, WypSizeTool.dp2px(activity, 3), 0, 0);
		mNavRightBtn.setTextColor(Color.WHITE);
		mNavRightBtn.setText("筛选");
		mNavRightBtn.setBackgroundColor(Color.TRANSPARENT);
		mNavRightBtn.setOnClickListener(this);
		mNavRightBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
		// Stays hidden until the category list loads and the popup exists.
		mNavRightBtn.setVisibility(View.INVISIBLE);
		navigationBar.addView(mNavRightBtn);
		navigationBar.removeView(navigationBar.navRightItem);
	}
	
	@Override
	public void onClick(View v) {
		if(navigationBar.navTitle == v && popupController != null){
			popupController.showPopupWindow(navigationBar);
		}else if(v == mNavRightBtn && popupController != null){
			popupController.showPopupWindow(navigationBar);
		}
	}
	
	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		super.faild_TaskDelegate(_taskId, _object);
	}

	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		super.success_TaskDelegate(_taskId, _object);
		// After each list load, the popup's highlighted row is set to the current type again.
		if(popupController != null){
			popupController.setSelectionPosition(mTypePosition);
		}
	}

	public void setTitleText(String __text, boolean __isDown){
		CharSequence __title = __text;
		try {
			StringBuffer sb = new StringBuffer();
			// The img src is the drawable's resource id as a decimal string, and the ImageGetter
			// below parses it back. The isDown flag picks the down or the up arrow.
			sb.append("<font>" + __text + "&nbsp;&nbsp;</font>").append("<img align=\"middle\" src=\"").append(__isDown ? R.drawable.navigationbar_arrow_down : R.drawable.navigationbar_arrow_up).append("\"/>");
			__title = Html.fromHtml(sb.toString(), new Html.ImageGetter() {

				@Override
				public Drawable getDrawable(String source) {
					Drawable drawable = getResources().getDrawable(Integer.parseInt(source));
					// Width is a fixed 20 px, and height is 30dp converted to pixels.
					drawable.setBounds(0, 0, 20, WypSizeTool.dp2px(activity, 30));
					return drawable;
				}

			}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		navigationBar.navTitle.setText(__title);
	}

	@Override
	public void onShow_PopupWindowControllerDelegate(
			PopupWindowController _controller) {
		// Opening the popup switches the title arrow to the up image.
		setTitleText(mNavTitleArray[mTypePosition], false);
	}

	@Override
	public void onItemClick_PopupWindowControllerDelegate(
			PopupWindowController _controller, int position) {
		// A negative position keeps the previous type and only resets the title; nothing reloads.
		mTypePosition = position < 0 ? mTypePosition : position;
		setTitleText(mNavTitleArray[mTypePosition], false);
		if(position >= 0){
			// Clears the search box before the new task's first page is requested.
			seachListView.searchBar.searchEditText.setText("");
			if (mTypePosition == 0) {
				// Takes the request id and page count from the category task's parameters.
				listTask = new YwCnSpinnerListTask(cListTask.taskParameters.getRequestId(), this, cListTask.taskParameters.pageCount);
			}else{
				CategoryModel __cate = mCateArray.get(mTypePosition - 1);
				// The category id string is parsed as the request id, with page count 0.
				listTask = new YwNewsListTask(Integer.parseInt(__cate.id), this, 0);
			}
	
			if(position >= 0){
				dragListViewController.doHeadRefresh();
			}
		}
	}

	private WypHttpTask.TaskDelegate categoryTaskDelegate = new WypHttpTask.TaskDelegate() {
		
		@Override
		public void faild_TaskDelegate(int _taskId, Object _object) {
			if (_object instanceof YwNoDataException) {
				YwConfirmDialog.share(activity, -1, null);
				YwConfirmDialog.showDialog("提示", ((YwNoDataException) _object).getMessage(), "确定");
			} else if (_object instanceof YwException) {
				YwConfirmDialog.share(activity, -1, new YwConfirmDialog.YwConfirmDialogDelegate() {

							@Override
							public void onClick_YwConfirmDialog(int __id,
									int __position) {
								activity.finish();
							}
						});
				YwConfirmDialog.showDialog("提示", ((YwException) _object).getMessage(), "确定");
			} else {
				YwConfirmDialog.share(activity, -1, new YwConfirmDialog.YwConfirmDialogDelegate() {

							@Override
							public void onClick_YwConfirmDialog(int __id,
									int __position) {
								activity.finish();
							}
						});
				YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
			}
		}
		
		@Override
		public void success_TaskDelegate(int _taskId, Object _object) {
			mCateArray = (ArrayList<CategoryModel>)_object;
			// One slot more than the categories for the leading all entry; three categories give
			// an array of length 4.
			mNavTitleArray = new String[mCateArray.size() + 1];
			// Index 0 uses navTitleString when it is non-empty, otherwise a fixed default label.
			if(WypStringTool.isEmpty(navTitleString)){
				mNavTitleArray[0] = "全部";
			}else{
				mNavTitleArray[0] = navTitleString;
			}
			for(int i = 0; i < mCateArray.size(); i ++){
				CategoryModel __cate = mCateArray.get(i);
				mNavTitleArray[i + 1] = __cate.name;
			}

			PopupWindowAdapter _adapter = new PopupWindowAdapter(activity);
			_adapter.addData(mNavTitleArray);
			popupController = new PopupWindowController(activity, _adapter, YwCnSpinnerListFragment.this);
			// mNavRightBtn is created in viewDidLoad, so this line relies on the view having
			// loaded before the reply arrives.
			mNavRightBtn.setVisibility(View.VISIBLE);
			setTitleText(mNavTitleArray[0], true);
		}
	};

}
