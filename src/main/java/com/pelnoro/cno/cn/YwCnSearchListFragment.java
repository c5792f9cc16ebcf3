/*
 * Adds a search bar to the category news list. When the keyboard's search action fires, it hides
 * the keyboard, trims the typed text and hands a new YwCnSearchListTask to the delegate to open
 * the next scene. That task reuses the request id of the current list task. The layout comes from
 * the static layoutId, so that id must be set before the view loads.
 */
package com.pelnoro.cno.cn;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnoro.cno.YwCategoryNewsListFragment;
import com.pelnoro.nsfwlib.task.TaskParameters;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypStringTool;
import wyp.library.ui.view.WypSearchBar;

/**
 * 需要layoutId
 *
 * @see YwCategoryNewsListFragment 父类
 */
public class YwCnSearchListFragment extends YwCategoryNewsListFragment implements WypHttpTask.TaskDelegate, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, TextView.OnEditorActionListener {

    /**
     * Shared by every instance and returned by loadView, so it must be assigned before any
     * instance builds its view.
     */
    public static int layoutId;

    @Override
    public Object loadView() {
        return layoutId;
    }

    private WypSearchBar mSearchBar;

    public YwCnSearchListFragment(int __requestId) {
        super(__requestId);
    }

    @Override
    public void viewDidLoad() {
        super.viewDidLoad();
        // The layout must contain a WypSearchBar under the resource name "wyp_search_layout";
        // otherwise the listener registration below fails.
        mSearchBar = (WypSearchBar) super.findViewById(super.getId4Resources("wyp_search_layout"));
        mSearchBar.searchEditText.setOnEditorActionListener(this);
    }

    public int searchId = 1;

    public void onSearch(String __searchStr) {

        // Blank input (trim happens in onEditorAction) or a missing delegate makes the search a
        // no-op.
        if (delegate != null && WypStringTool.isNotEmpty(__searchStr)) {
            TaskParameters __tp = listTask.taskParameters;
            // The new task gets no delegate and a page count of 0 here; the next scene receives it
            // as is.
            YwCnSearchListTask __task = new YwCnSearchListTask(__tp.getRequestId(), null, 0, __searchStr);
            delegate.toNextScence(this, __task);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action so the editor does not also handle it; other
        // actions fall through with false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // If the input method is not active, no search runs, yet the action is still reported
            // as handled.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                String keywords = mSearchBar.searchEditText.getText().toString().trim();
                onSearch(keywords);
            }
            return true;
        }
        return false;
    }
}
