/*
 * Identifies one item of a UITableView list by section and row, plus a RowType saying whether it
 * is a normal row, a section header or a section footer. The adapter also copies the cell's
 * selection style here and uses it to decide whether the row can be clicked.
 */
package wyp.library.ui.tableview;

/**
 * <h1>组</h1>
 * <p>
 * 1、用于在UITableView中作为rowIndex的标准。
 * 2、使用rowType字段，已经在UITableView中实现section head、foot view的功能。
 */
public class NSIndexPath
{
	@SuppressWarnings({ "WeakerAccess", "unused" })
	public enum RowType
	{
		NORMAL, HEADER, FOOTER
	}

	public int                                                               section;
	/**
	 * Header and footer entries are built with row -1; normal rows count from 0 within their
	 * section.
	 */
	public int                                                               row;
	@SuppressWarnings({ "WeakerAccess", "unused" })
	public RowType                                                           rowType;
	@SuppressWarnings({ "WeakerAccess", "unused" })
	public UITableViewCell.UITableViewCellSelectionStyle selectionStyle = UITableViewCell.UITableViewCellSelectionStyle.UITableViewCellSelectionStyleDefault;

	@SuppressWarnings("unused")
	public NSIndexPath(int _section, int _row)
	{
		section = _section;
		row = _row;
	}

	public NSIndexPath(int _section, int _row, RowType _rowType)
	{
		section = _section;
		row = _row;
		rowType = _rowType;
	}
}
