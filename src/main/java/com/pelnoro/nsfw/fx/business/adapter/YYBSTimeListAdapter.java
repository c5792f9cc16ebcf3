/*
 * Feeds a dropdown or list with appointment time slots taken straight from an ArrayList. Each row
 * shows the slot time and how many places are left. setData swaps in a new list and redraws the
 * rows.
 */
package com.pelnoro.nsfw.fx.business.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.YYBSTimeItemModel;

import java.util.ArrayList;

import wyp.library.ui.activity.WypActivity;

public class YYBSTimeListAdapter extends BaseAdapter {
	private ArrayList<YYBSTimeItemModel> yybsTimeItemModels;

	private WypActivity context;

	public YYBSTimeListAdapter(WypActivity context,
			ArrayList<YYBSTimeItemModel> yybsTimeItemModel) {

		this.context = context;
		this.yybsTimeItemModels = yybsTimeItemModel;
	}

	@Override
	public int getCount() {
		// The row count is the size of the current list.
		return yybsTimeItemModels.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.spinner_timelist_item, null);

			holder = new ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置数据
		YYBSTimeItemModel data = yybsTimeItemModels.get(position);
		// Builds the row text from the time and the remaining count. For example, "09:00" with 3
		// left gives "09:00--  剩余预约名额：3".
		holder.time.setText(data.getTime() + "--  剩余预约名额："
				+ data.getRest_count());

		return convertView;
	}

	/**
	 * The given list is kept as it is, without a copy. Calling notifyDataSetChanged makes the
	 * attached view read the new size and rows again.
	 */
	public void setData(ArrayList<YYBSTimeItemModel> models) {
		this.yybsTimeItemModels = models;
		this.notifyDataSetChanged();
	}

	private static class ViewHolder {
		public TextView time;
	}
}
