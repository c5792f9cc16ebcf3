/*
 * Binds QSGGModel items to qsgg_item rows: a name and a second text from the item's detail model,
 * plus a red dot for new unread entries. The delegate passed in is only stored in a public field.
 */
package com.pelnoro.nsfw.fx.interactive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.model.QSGGDetailedModel;
import com.pelnoro.nsfw.model.QSGGModel;
import com.pelnoro.nsfwlib.YwOnDetailDelegate;

import wyp.library.ui.listview.WypListViewAdapter;

/**
 * 欠税公告适配器
 */
public class QsggListAdapter extends WypListViewAdapter<QSGGModel>
{
    
    /**
     * Stored for use elsewhere; getView does not read it.
     */
    public YwOnDetailDelegate delegate;
    
    public QsggListAdapter(Context _context, YwOnDetailDelegate _delegate)
    {
        super(_context);
        delegate = _delegate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder ;
        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.qsgg_item, null);
            holder.tv_name =(TextView) convertView.findViewById(R.id.name);
            holder.tv_info = (TextView) convertView.findViewById(R.id.sz);
            holder.red_point = (ImageView) convertView.findViewById(R.id.red_point);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        
        QSGGModel qsggModel = getItem(position);
        // Name and tax-type text are filled only for type 1; other types show them empty, also in
        // a recycled row.
        if(qsggModel.getType() == 1 )
        {   
            // Only type 1 items are read through getContent, and their detail model must be
            // non-null.
            QSGGDetailedModel qsggDetailedModel = qsggModel.getContent();
            holder.tv_name.setText(qsggDetailedModel.nsrmc);
            holder.tv_info.setText(qsggDetailedModel.qssz);
        }
        else
        {
            holder.tv_name.setText("");
            holder.tv_info.setText("");
        }
        // The dot marks the first ComParams.number_new rows until each is read: with number_new 3,
        // rows 0 to 2 show it while isRead is false, and row 3 never does. INVISIBLE keeps the
        // dot's space so the text does not shift.
        if (position < ComParams.number_new && !qsggModel.isRead) 
        {
            holder.red_point.setVisibility(View.VISIBLE);
        }
        else 
        {
            holder.red_point.setVisibility(View.INVISIBLE);
        }
        
        return convertView;
    }
    
    private class ViewHolder
    {
        private TextView tv_name,tv_info;
        private ImageView red_point;
    }

}
