/*
 * Binds OrganizationModel items to qybh_list_item rows with the name, the phone and, when present,
 * a content line with a label prefix, using a ViewHolder kept in the row's tag for recycled rows.
 */
package com.pelnoro.nsfw.fx.interactive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfwlib.model.OrganizationModel;

import wyp.library.tools.WypStringTool;
import wyp.library.ui.listview.WypListViewAdapter;

/**
 * 机构列表适配器，显示名称、电话和工作职责
 */
public class QybhAdapter extends WypListViewAdapter<OrganizationModel>
{
	public QybhAdapter(Context _context)
	{
		super(_context);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.qybh_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.titleTv = (TextView)convertView.findViewById(R.id.title_tv);
			viewHolder.simpleTv = (TextView)convertView.findViewById(R.id.simple_title_tv);
			viewHolder.telPhone = (TextView)convertView.findViewById(R.id.simple_pone);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		OrganizationModel organization = getItem(position);
		viewHolder.titleTv.setText(organization.name);
		// tel is set on every bind without an empty check, so an empty value leaves a blank phone
		// line rather than hiding it.
		viewHolder.telPhone.setText(organization.tel);
		// Visibility is reset in both branches because an earlier item may have hidden the line in
		// a recycled row; the label prefix is added here, not in the data.
		if (WypStringTool.isNotEmpty(organization.content)) 
		{
			viewHolder.simpleTv.setVisibility(View.VISIBLE);
			viewHolder.simpleTv.setText("工作职责："+organization.content);
		}
		else 
		{
			viewHolder.simpleTv.setVisibility(View.GONE);
		}
		return convertView;
	}
	
    private static class ViewHolder
    {
        public TextView titleTv;
        public TextView simpleTv;
        public TextView telPhone;
    }
}
