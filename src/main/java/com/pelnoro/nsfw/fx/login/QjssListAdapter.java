/*
 * Displays search results held in a JSONArray as rows of title and date, recycling rows through a
 * holder kept in the view tag. With no data, including after the no-argument constructor, the list
 * is empty.
 */
package com.pelnoro.nsfw.fx.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavik.easytax.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 站内搜索结果列表，数据为 {id, title, url} 的 JSONArray；有 time 时显示其日期。
 */
public class QjssListAdapter extends BaseAdapter {

	private Context context;
	private JSONArray data;

	/** 空列表 */
	public QjssListAdapter() {
	}

	public QjssListAdapter(Context ctx, JSONArray data) {
		this.context = ctx;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null array counts as zero rows, so getView is never reached without data.
		return data == null ? 0 : data.length();
	}

	@Override
	public Object getItem(int position) {
		return data.opt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QjssViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item, null);
			holder = new QjssViewHolder();
			holder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
			holder.dateTv = (TextView) convertView.findViewById(R.id.date_tv);
			// 搜索结果不分已读未读
			convertView.findViewById(R.id.red_point).setVisibility(View.INVISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (QjssViewHolder) convertView.getTag();
		}
		// optString returns an empty string for a missing title or time, so a row never shows the
		// text null.
		JSONObject item = data.optJSONObject(position);
		holder.titleTv.setText(item.optString("title"));
		String time = item.optString("time");
		// Keeps at most the first 10 characters: a 19-character time shows its first 10, a shorter
		// time is shown whole, and an empty one leaves the date blank.
		holder.dateTv.setText(time.length() > 10 ? time.substring(0, 10) : time);
		return convertView;
	}
}
