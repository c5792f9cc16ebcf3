/*
 * Binds category models to list rows that show only the category name. Inflated rows are reused
 * through a holder kept in each view's tag, so the view lookup runs once per inflated row.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfwlib.model.CategoryModel;

import wyp.library.ui.listview.WypListViewAdapter;

public class CategoryListAdapter extends WypListViewAdapter<CategoryModel> {
	
	
	public CategoryListAdapter(Context _context) {
		super(_context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means the list has no row to recycle, so a row is inflated and given
		// a holder; otherwise the tag already holds the holder built earlier.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.category_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.titleTv = (TextView)convertView.findViewById(R.id.title_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		viewHolder.titleTv.setText(getItem(position).name);
		return convertView;
	}
	
	

	
	protected static class ViewHolder {
		public TextView titleTv;
	}
}
