/*
 * Shows articles in the platform's two-line list row, with the title on the first line and the
 * content on the second. Rows are recycled and rebound for each position.
 */
package com.pelnoro.nsfw.fx.interactive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnoro.nsfw.fx.old.ArticleInfoBean;

import java.util.List;

/**
 * 权益保护文章列表适配器：标题和内容
 */
public class QYWHListAdapter extends BaseAdapter {

	private Context context;
	private List<ArticleInfoBean> beans;

	public QYWHListAdapter(Context context, List<ArticleInfoBean> beans) {
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// android.R.layout.simple_list_item_2 provides the text1 and text2 views that receive
			// the title and the content.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, null);
		}
		ArticleInfoBean bean = beans.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getTitle());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getContent());
		return convertView;
	}
}
