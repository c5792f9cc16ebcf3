/*
 * Declares the two calls UITableView needs for each section: how many rows it has, and the cell
 * for one row given a view the list may let it reuse.
 */
package wyp.library.ui.tableview;

import android.view.View;

/**
 * <h1>表视图资源接口</h1>
 */
public interface UITableViewDataSourceRequired
{
	/**
	 * Negative results are treated as zero by UITableView.setAdapter.
	 */
	int numberOfRowsInSection(UITableView tableView, int section);

	UITableViewCell cellForRowAtIndexPath(UITableView tableView, NSIndexPath indexPath, View convertView);
}
