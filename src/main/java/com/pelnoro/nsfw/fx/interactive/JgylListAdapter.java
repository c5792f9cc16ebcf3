/*
 * Binds OrganizationModel items to jgyl_item rows that show the name and, when present, the
 * address, and reuses recycled rows through a ViewHolder kept in the row's tag.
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
 * 机构列表适配器，显示名称和地址
 */
public class JgylListAdapter extends WypListViewAdapter<OrganizationModel>
{
    public JgylListAdapter(Context _context)
    {
        super(_context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once; a recycled row gets its holder
        // back from the tag and skips findViewById.
        if (convertView == null) 
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.jgyl_item, null);
            viewHolder = new ViewHolder();
            viewHolder.titleTv = (TextView)convertView.findViewById(R.id.title_tv);
            viewHolder.addressTv = (TextView)convertView.findViewById(R.id.address);
            convertView.setTag(viewHolder);
        }
        else 
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        
        OrganizationModel organization = getItem(position);
        viewHolder.titleTv.setText(organization.name);
        // Visibility is set in both branches because a recycled row may still carry another item's
        // state; GONE removes the address line's space, so a row without an address is shorter.
        if (WypStringTool.isNotEmpty(organization.address)) 
        {
            viewHolder.addressTv.setVisibility(View.VISIBLE);
            viewHolder.addressTv.setText(organization.address);
        }
        else 
        {
            viewHolder.addressTv.setVisibility(View.GONE);
        }
        return convertView;
    }
    
    private static class ViewHolder
    {
        public TextView titleTv;
        public TextView addressTv;
    }
}
