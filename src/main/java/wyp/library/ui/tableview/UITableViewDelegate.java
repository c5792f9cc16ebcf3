/*
 * Callbacks for a UITableView's owner: views for section headers and footers, and a notice of
 * selection. UITableView sends that notice with the tapped position's NSIndexPath.
 */
package wyp.library.ui.tableview;

import android.view.View;

/**
 * <h1>用于管理一般视图的代理</h1>
 * 1、一个WypTableView不要绑定多个该代理
 */
public interface UITableViewDelegate
{
	View viewForHeaderInSection(UITableView tableView, int section);

	View viewForFooterInSection(UITableView tableView, int section);

	void didSelectRowAtIndexPath(NSIndexPath indexPath);
}
