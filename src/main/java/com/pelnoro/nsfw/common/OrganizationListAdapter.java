/*
 * Binds organization models to rows showing each name. A row is inflated only when the list offers
 * no recycled view; otherwise the holder saved in the recycled view's tag is reused.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfwlib.model.OrganizationModel;

import wyp.library.ui.listview.WypListViewAdapter;

public class OrganizationListAdapter extends WypListViewAdapter<OrganizationModel> {
	
	
	public OrganizationListAdapter(Context _context) {
		super(_context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.organization_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.titleTv = (TextView)convertView.findViewById(R.id.title_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		OrganizationModel _organization = getItem(position);
		viewHolder.titleTv.setText(_organization.name);
		return convertView;
	}
	
	

	/**
	 * The holder caches the title view, so findViewById runs once per inflated row instead of on
	 * every bind.
	 */
	private static class ViewHolder {
		public TextView titleTv;
	}
}
