package wyp.library.ui.tableview;

/**
 * <h1>表视图资源</h1>
 */
public interface UITableViewDataSource extends UITableViewDataSourceRequired
{
	/**
	 * UITableView treats a value of zero or less as one section.
	 */
	int numberOfSectionsInTableView(UITableView tableView);

	/**
	 * Returns null if the section has no title.<br>
	 * 如果section没有标题返回null。<br>
	 */
	String titleForHeaderInSection(UITableView tableView, int section);

	/**
	 * Returns null if the section has no title.<br>
	 * 如果section没有标题返回null。<br>
	 */
	String titleForFooterInSection(UITableView tableView, int section);
}
