/*
 * Binds OrganizationModel items to organization_list_item rows that show only the name, keeping
 * the looked-up TextView in a ViewHolder stored as the row's tag so recycled rows skip
 * findViewById.
 */
package com.pelnoro.nsfw.fx.interactive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfwlib.model.OrganizationModel;

import wyp.library.ui.listview.WypListViewAdapter;

public class OrganizationListAdapter extends WypListViewAdapter<OrganizationModel>
{
    public OrganizationListAdapter(Context _context)
    {
        super(_context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null) 
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.organization_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.titleTv = (TextView)convertView.findViewById(R.id.title_tv);
            convertView.setTag(viewHolder);
        }
        else 
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        
        // getItem reads from the data set held by WypListViewAdapter; the name is set on every
        // bind, so a recycled row never keeps an earlier item's text.
        OrganizationModel organization = getItem(position);
        viewHolder.titleTv.setText(organization.name);
        return convertView;
    }
    
    private static class ViewHolder
    {
        public TextView titleTv;
    }
}
