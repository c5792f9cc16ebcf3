/*
 * Feeds popup menu entries to a list view as one text row per PopupWindosMenuBean, drawing the row
 * at selectionPosition in a highlight color. Entries are added from titles or beans, or the whole
 * list is swapped by setData. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.pelnoro.cno;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnoro.nsfwlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Filename:PopupWindowAdapter.java
 */
public class PopupWindowAdapter extends BaseAdapter {
	private Context context;
	private List<PopupWindosMenuBean> list;

	/**
	 * Index of the highlighted row; a change shows only after the rows are bound again, since
	 * nothing here notifies the view.
	 */
	public int selectionPosition = 0;

	public PopupWindowAdapter(Context context) {
		list = new ArrayList<PopupWindosMenuBean>();
		this.context = context;
	}

	public void addData(String... strArray) {
		for (String _str : strArray) {
			PopupWindosMenuBean item = new PopupWindosMenuBean(_str);
			list.add(item);
		}
	}

	public void addData(PopupWindosMenuBean... menuBean) {
		for (PopupWindosMenuBean _bean : menuBean) {
			list.add(_bean);
		}
	}

	public void setData(ArrayList<PopupWindosMenuBean> list) {
		// Keeps the caller's list object, so later changes to that list reach the adapter
		// directly.
		this.list = list;
	}

	public void setDrawable(int position, Drawable drawable) {
		list.get(position).drawable = drawable;
	}

	@Override
	public int getCount() {
		// A failure here, such as a null list after setData(null), reports zero rows instead of
		// throwing.
		int count = 0;
		try {
			count = list.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.popup_item_view, null);
			holder = new ViewHolder();

			holder.groupItem = (TextView) convertView
					.findViewById(R.id.groupItem);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.groupItem.setText(list.get(position).menuTitle);
		if (list.get(position).drawable != null) {
			holder.groupItem.setCompoundDrawablePadding(10);
			holder.groupItem.setCompoundDrawablesWithIntrinsicBounds(
					list.get(position).drawable, null, null, null);
		} else {
			// A recycled view may still carry another row's icon, so rows without a drawable clear
			// it explicitly.
			holder.groupItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		// The background is transparent either way; only the text color marks the selection.
		if (selectionPosition == position) {
			holder.groupItem.setBackgroundColor(0x00000000);
			holder.groupItem.setTextColor(Color.argb(255, 129, 206, 255));
		} else {
			holder.groupItem.setBackgroundColor(0x00000000);
			holder.groupItem.setTextColor(Color.WHITE);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView groupItem;
	}
}
