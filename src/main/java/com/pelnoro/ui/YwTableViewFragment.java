/*
 * Abstract fragment base that shows a UITableView with a loading spinner. loadView returns the
 * shared static layoutId. viewDidLoad then finds the views by resource name, wraps the ListView in
 * a UITableView, and registers the fragment as its data source and delegate. Subclasses supply the
 * row data, and can rely on defaults of one section, no header or footer titles or views, and no
 * action when a row is selected.
 */
package com.pelnoro.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.pelnoro.nsfwlib.base.BaseFragment;

import wyp.library.ui.tableview.NSIndexPath;
import wyp.library.ui.tableview.UITableView;
import wyp.library.ui.tableview.UITableViewDataSource;
import wyp.library.ui.tableview.UITableViewDelegate;

public abstract class YwTableViewFragment extends BaseFragment implements UITableViewDataSource,
        UITableViewDelegate {

    /** loadView 返回的布局资源id */
    public static int layoutId;
    protected UITableView tableView;
    protected ProgressBar progressBar;//进入页面后显示数据之前显示  加载数据的圆动画

    /**
     * progressBar is null until viewDidLoad runs, so this method and startProgressBar must be
     * called after it.
     */
    public void stopProgressBar() {
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);
    }

    public void startProgressBar() {
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public Object loadView() {
        // layoutId is static, so every instance of every subclass loads whichever id was assigned
        // last.
        return layoutId;
    }

    @Override
    public void viewDidLoad() {
        // The layout must contain views whose resource names are "progressBar" and "listview".
        progressBar = (ProgressBar) super.findViewById(super.getId4Resources("progressBar")); //进入页面后显示数据之前显示  加载数据的圆动画
        tableView = new UITableView(activity, (ListView) super.findViewById(getId4Resources("listview")));
        // Both hooks must be set before the table asks for data, because the fragment answers the
        // data and selection callbacks itself.
        tableView.dataSource = this;
        tableView.delegate = this;
    }

    /**
     * @return 默认为1 只有1个组的情况
     */
    @Override
    public int numberOfSectionsInTableView(UITableView tableView) {
        return 1;
    }

    /**
     * @return 默认返回null
     */
    @Override
    public String titleForHeaderInSection(UITableView tableView, int section) {
        return null;
    }

    /**
     * @return 默认返回null
     */
    @Override
    public String titleForFooterInSection(UITableView tableView, int section) {
        return null;
    }

    /**
     * @return 默认返回null
     */
    @Override
    public View viewForHeaderInSection(UITableView tableView, int section) {
        return null;
    }

    /**
     * @return 默认返回null
     */
    @Override
    public View viewForFooterInSection(UITableView tableView, int section) {
        return null;
    }

    @Override
    public void didSelectRowAtIndexPath(NSIndexPath indexPath) {
    }

}
