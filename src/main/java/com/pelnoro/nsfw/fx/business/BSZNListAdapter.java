/*
 * Lists guide sections by name with an unread badge, taking each count from the string array
 * news() at the row's position. Rows are recycled through a ViewHolder kept in the row's tag.
 */
package com.pelnoro.nsfw.fx.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.model.TitleListModel;

import java.util.List;

/**
 * 办税指南栏目列表: 栏目名称 + 未读数 (news(), 与栏目位置一一对应)
 */
public class BSZNListAdapter extends BaseAdapter {
	private Context context;
	private List<TitleListModel> models;

	public BSZNListAdapter(Context context, List<TitleListModel> models) {
		this.context = context;
		this.models = models;
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public TitleListModel getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.title_list_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title_tv);
			holder.num = (TextView) convertView.findViewById(R.id.num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(getItem(position).getTitleName());
		// 有未读则显示未读数
		String count = position < news().length ? news()[position] : "0";
		// Rows past the end of news() count as "0": with 5 titles and 3 counts, rows 3 and 4 get
		// no badge. Only the exact string "0" hides the badge, and any other value is shown.
		if ("0".equals(count)) {
			holder.num.setVisibility(View.GONE);
		} else {
			holder.num.setText(count);
			holder.num.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/** 各栏目的未读数 */
	protected String[] news() {
		// Read on every getView, so a change to the shared array takes effect at the next refresh;
		// a subclass can override news() to use another array.
		return ComParams.bszn_new;
	}

	private static class ViewHolder {
		public TextView title;
		public TextView num;
	}
}
