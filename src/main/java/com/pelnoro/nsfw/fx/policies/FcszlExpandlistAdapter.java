/*
 * Draws the property-tax column as an expandable list, where group rows show a category's name and
 * child rows show a news item's title and its time formatted as yyyy-MM-dd. YwCategoryNewsAdapter
 * holds the data and supplies it by position through getGroup and getChild. This class only binds
 * those values into its two row layouts, reusing convertView when one is given and inflating a new
 * row otherwise.
 */
package com.pelnoro.nsfw.fx.policies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.cno.YwCategoryNewsAdapter;
import com.pelnoro.nsfwlib.model.NewsModel;

import wyp.library.tools.WypDateTool;

/**
 * 房产税专栏分类适配器：分类为组，分类下的新闻为子项
 */
public class FcszlExpandlistAdapter extends YwCategoryNewsAdapter {

	public FcszlExpandlistAdapter(Context context) {
		super(context);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fcszl_expandlist_item, null);
		}
		((TextView) convertView.findViewById(R.id.title_tv)).setText(getGroup(groupPosition).category.name);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fcszl_expandlist_item_item, null);
		}
		NewsModel news = getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.title_tv)).setText(news.title);
		((TextView) convertView.findViewById(R.id.time)).setText(WypDateTool.date2String(news.time.getTime(), "yyyy-MM-dd"));
		return convertView;
	}
}
