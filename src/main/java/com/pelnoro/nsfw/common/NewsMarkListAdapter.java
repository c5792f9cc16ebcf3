/*
 * Binds news items to rows with a title, a date and an unread marker, recycling rows through a
 * tagged view holder. Read state comes from a MarkDao lookup for the current session user on every
 * bind. The item's own isRead field is only logged.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.model.NewsModel;

import wyp.library.tools.WypDateTool;
import wyp.library.tools.WypLog;
import wyp.library.ui.listview.WypListViewAdapter;

public class NewsMarkListAdapter extends WypListViewAdapter<NewsModel> {
	private static final String TAG = NewsMarkListAdapter.class.getSimpleName();
	
	
	public NewsMarkListAdapter(Context _context) {
		super(_context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.news_mark_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.smallRedImage = (ImageView) convertView.findViewById(R.id.red_image);
			viewHolder.titleTv = (TextView)convertView.findViewById(R.id.title_tv);
			viewHolder.dateTv = (TextView)convertView.findViewById(R.id.date_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		NewsModel _news = getItem(position);
		viewHolder.titleTv.setText(_news.title);
		viewHolder.dateTv.setText(WypDateTool.date2String(_news.time.getTime(), "yyyy-MM-dd"));

		// A new DAO is created on each getView call, so every bind queries read state afresh. The
		// marker is GONE for read items, which removes its space, and VISIBLE otherwise.
		MarkDao _dao = new MarkDao();
		boolean isRead = _dao.isRead(NsfwApplication.share.session.userId, _news);
		if (isRead) {
			viewHolder.smallRedImage.setVisibility(View.GONE);
		} else {
			viewHolder.smallRedImage.setVisibility(View.VISIBLE);
		}
		WypLog.e(TAG, _news.isRead ? "已读" : "未读");

		return convertView;
	}
	
	

	private static class ViewHolder {
		public ImageView smallRedImage;
		public TextView titleTv;
		public TextView dateTv;
	}
}
