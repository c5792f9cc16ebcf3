/*
 * Wraps a ListView so that a data source's sections and rows appear as one flat list. setAdapter
 * flattens the sections into indexPathArray, with one NSIndexPath per list position: a header for
 * every section, then its rows, then a footer when the footer title is not empty. The inner
 * adapter and the click listener both look up that array by list position, so it must be rebuilt
 * whenever the data source changes. reloadData does this by installing a fresh adapter. Header and
 * footer views come from the title methods, and rows come from cellForRowAtIndexPath.
 */
package wyp.library.ui.tableview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import wyp.library.R;
import wyp.library.tools.WypStringTool;

/**
 * <h1>标准样式的表视图</h1>
 * <p/>
 * 会影响性能的地方：<br>
 * 1、在adapter设置进来时，将每个section的head、row、foot都当做一个item，这个index总数就为cell总数。<br><br>
 * <p/>
 * 使用详解：<br>
 * <p/>
 * （1）首先创建BaseAdapter用于显示。<br>
 * （2）使用setAdapter(adapter)方法将adapter设置进该view中。<br>
 */
public class UITableView
{
	@SuppressWarnings("WeakerAccess")
	public      UITableViewDataSource dataSource;
	@SuppressWarnings({ "WeakerAccess", "unused" })
	public      UITableViewDelegate   delegate;
	protected   Context               context;
	protected   ListView              listView;
	/**
	 * Holds one entry per ListView position. getCount, isEnabled, getView and the click listener
	 * all read it, so its order is the on-screen order.
	 */
	private     ArrayList<NSIndexPath> indexPathArray = new ArrayList<>();

	public UITableView(Context appContext, ListView tableListView)
	{
		context = appContext;
		listView = tableListView;
		setupInit(appContext);
	}

	protected void setupInit(Context appContext)
	{
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (delegate != null) {
					// The position is the flat list index, so the delegate receives the
					// section/row path rather than the raw position; a header or footer path has
					// row -1.
					delegate.didSelectRowAtIndexPath(indexPathArray.get(position));
				}
			}
		});
	}

	/**
	 * do not override the method!<br><br>
	 * 不要重写该方法！<br>
	 */
	public void setAdapter(ListAdapter adapter)
	{
		// 计算总数
		indexPathArray.clear();
		// dataSource must be assigned before this call, because it is used without a null check;
		// reloadData checks it first.
		int sectionNum = dataSource.numberOfSectionsInTableView(this);
		// Zero or a negative count still produces one section, so the list always has at least one
		// header entry.
		if (sectionNum <= 0) {
			sectionNum = 1;
		}
		// Example: two sections with 3 and 0 rows, and a footer title only for section 0, give H0,
		// R0, R1, R2, F0, H1, which is 6 positions.
		for (int i = 0; i < sectionNum; i++) {
			// 添加标题
			indexPathArray.add(new NSIndexPath(i, -1, NSIndexPath.RowType.HEADER));
			// 添加组中的行
			int rowNum = dataSource.numberOfRowsInSection(this, i);
			if (rowNum < 0) {
				rowNum = 0;
			}
			for (int j = 0; j < rowNum; j++) {
				indexPathArray.add(new NSIndexPath(i, j, NSIndexPath.RowType.NORMAL));
			}
			// 有底部标题则添加底部
			if (WypStringTool.isNotEmpty(dataSource.titleForFooterInSection(this, i))) {
				indexPathArray.add(new NSIndexPath(i, -1, NSIndexPath.RowType.FOOTER));
			}
		}
		// The list is built before the adapter is attached, so getCount already sees the new size
		// when the ListView first queries it.
		listView.setAdapter(adapter);
	}

	/** 重新加载数据 */
	public void reloadData()
	{
		if (dataSource != null) {
			// A new adapter instance makes the ListView drop its old positions after
			// indexPathArray has been rebuilt.
			setAdapter(new UITableViewAdapter());
		}
	}

	/**
	 * 子类重写时先调用该方法，再根据需要进行修改。<br>
	 */
	protected View setupHeaderView(int sectionIndex)
	{
		View view;
		String header = dataSource.titleForHeaderInSection(this, sectionIndex);
		// Only null selects the placeholder. An empty string still inflates the titled layout,
		// showing blank text.
		if (header != null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.ui_tableview_header_footer_default, null);
			TextView headView = (TextView) view.findViewById(R.id.textview);
			headView.setText(header);
		}
		else
		{
			// The header entry stays in the list even without a title, so a zero-height view fills
			// its position and later positions keep their mapping.
			view = createEmptyHeaderFooterView();
		}
		return view;
	}

	/**
	 * 子类重写时先调用该方法，再根据需要进行修改。<br>
	 */
	protected View setupFooterView(int sectionIndex)
	{
		View view;
		String footer = dataSource.titleForFooterInSection(this, sectionIndex);
		if (footer != null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.ui_tableview_header_footer_default, null);
			TextView footView = (TextView) view.findViewById(R.id.textview);
			footView.setText(footer);
		}
		else
		{
			view = createEmptyHeaderFooterView();
		}
		return view;
	}

	private View createEmptyHeaderFooterView()
	{
		View view;
		view = new View(context);
		// Zero height keeps the position occupied without taking visible space.
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		view.setBackgroundColor(Color.TRANSPARENT);
		return view;
	}

	private class UITableViewAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return indexPathArray.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public boolean isEnabled(int position)
		{
			boolean isEnabled = false;
			// Headers, footers and any path with another rowType are never clickable. A normal row
			// is clickable unless its last seen cell set selectionStyle to None; until getView has
			// run for it, the NSIndexPath default keeps it clickable.
			if (indexPathArray.get(position).rowType == NSIndexPath.RowType.NORMAL)
			{
				isEnabled = indexPathArray.get(position).selectionStyle != UITableViewCell.UITableViewCellSelectionStyle.UITableViewCellSelectionStyleNone;
			}
			return isEnabled;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			NSIndexPath indexPath = indexPathArray.get(position);
			View returnView = null;
			if (indexPath.rowType == NSIndexPath.RowType.NORMAL)
			{
				// convertView is passed on so the data source can reuse a recycled cell instead of
				// creating a new one.
				UITableViewCell cell = dataSource.cellForRowAtIndexPath(UITableView.this, indexPath, convertView);
				cell.layoutSubviews();
				// Copying the style here is what lets isEnabled answer for this position on later
				// queries.
				indexPath.selectionStyle = cell.selectionStyle;
				returnView = cell;
			}
			else if (indexPath.rowType == NSIndexPath.RowType.HEADER)
			{
				returnView = setupHeaderView(indexPath.section);
			}
			else if (indexPath.rowType == NSIndexPath.RowType.FOOTER)
			{
				returnView = setupFooterView(indexPath.section);
			}
			return returnView;
		}
	}
}
