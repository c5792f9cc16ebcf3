/*
 * Adapts OrganizationModel items to rows showing a name and an optional summary line, reusing row
 * views through a ViewHolder stored in each view's tag.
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

public class WhdwAdapter extends WypListViewAdapter<OrganizationModel> {

    public WhdwAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is given; its two TextViews are looked up
        // once and cached in the tag, so later reuses skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.whdw_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            viewHolder.simpleTv = (TextView) convertView.findViewById(R.id.simple_title_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrganizationModel organizationModel = getItem(position);
        viewHolder.titleTv.setText(organizationModel.name);
        // Visibility is set in both branches because a recycled row can still carry the state of
        // the item it showed before, such as a GONE summary left by an item with empty content.
        if (WypStringTool.isNotEmpty(organizationModel.content)) {
            viewHolder.simpleTv.setVisibility(View.VISIBLE);
            viewHolder.simpleTv.setText(organizationModel.content);
        } else {
            viewHolder.simpleTv.setVisibility(View.GONE);
        }

        return convertView;
    }

    private static class ViewHolder {
        public TextView titleTv;
        public TextView simpleTv;
    }

}
