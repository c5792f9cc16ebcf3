/*
 * Binds news items to rows showing the title, a date and a red dot, recycling rows through a view
 * holder stored in the tag. The dot appears only for unread items whose position is below the
 * shared ComParams.number_new count, so it marks unread entries near the top of the list.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfwlib.model.NewsModel;

import wyp.library.tools.WypDateTool;
import wyp.library.tools.WypLog;
import wyp.library.ui.listview.WypListViewAdapter;

public class NewsListAdapter extends WypListViewAdapter<NewsModel> {
	private static final String TAG = NewsListAdapter.class.getSimpleName();
	
	
	public NewsListAdapter(Context _context) {
		super(_context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.titleTv = (TextView)convertView.findViewById(R.id.title_tv);
			viewHolder.dateTv = (TextView)convertView.findViewById(R.id.date_tv);
			viewHolder.red_point = (ImageView) convertView.findViewById(R.id.red_point);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		NewsModel _news = getItem(position);
		viewHolder.titleTv.setText(_news.title);
		// The date is the news time in milliseconds, formatted with a year-month-day pattern.
		viewHolder.dateTv.setText(WypDateTool.date2String(_news.time.getTime(), "yyyy-MM-dd"));
		WypLog.e(TAG, _news.isRead ? "已读" : "未读");
		// Example: with number_new at 3, an unread item at position 2 shows the dot, but an unread
		// item at position 3 does not. INVISIBLE, unlike GONE, keeps the dot's space in the
		// layout.
		if(position < ComParams.number_new && !_news.isRead ){
			viewHolder.red_point.setVisibility(View.VISIBLE);
		}else{
			viewHolder.red_point.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
	
	

	private static class ViewHolder {
		public TextView titleTv;
		public TextView dateTv;
		public ImageView red_point;
	}
}
