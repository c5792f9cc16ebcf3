/*
 * Base for the info-query table lists: it handles counting, row recycling and striped backgrounds,
 * and calls the subclass's bind to fill each row from its item.
 */
package com.pelnoro.nsfw.fx.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavik.easytax.R;

import java.util.List;

/**
 * 信息查询表格列表的适配器基类: 每行由 layout 填出，单双行底色交替；list 为 null 时无行。
 */
abstract class ExcelListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> list;
	private int layout;

	ExcelListAdapter(Context context, List<T> list, int layout) {
		this.context = context;
		this.list = list;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent with attachToRoot false applies the layout root's size
			// attributes without attaching the row.
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		// Set on every call because a recycled row may come from a position of the other parity;
		// for example, position 4 is light and 5 is green.
		convertView.setBackgroundResource(position % 2 == 0 ? R.color.excel_item_color_light
				: R.color.excel_item_color_green);
		bind(convertView, getItem(position));
		return convertView;
	}

	/** 把一行数据填入行视图 */
	protected abstract void bind(View row, T item);

	protected static void setText(View row, int id, String text) {
		((TextView) row.findViewById(id)).setText(text);
	}
}
