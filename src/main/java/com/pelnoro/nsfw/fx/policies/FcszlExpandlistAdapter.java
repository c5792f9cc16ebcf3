package com.pelnoro.nsfw.fx.policies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfwlib.model.CategoryNews;
import com.pelnoro.nsfwlib.model.NewsModel;

import java.util.ArrayList;

import wyp.library.tools.WypDateTool;

/**
 * 房产税专栏分类适配器：分类为组，分类下的新闻为子项
 */
public class FcszlExpandlistAdapter extends BaseExpandableListAdapter {

	private Context context;
	public ArrayList<CategoryNews> dataList = new ArrayList<CategoryNews>();

	public FcszlExpandlistAdapter(Context context) {
		this.context = context;
	}

	// 累加数据
	public void addData(ArrayList<CategoryNews> _dataList) {
		dataList.addAll(_dataList);
	}

	@Override
	public int getGroupCount() {
		return dataList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		ArrayList<NewsModel> news = dataList.get(groupPosition).newsArray;
		return news == null ? 0 : news.size();
	}

	@Override
	public CategoryNews getGroup(int groupPosition) {
		return dataList.get(groupPosition);
	}

	@Override
	public NewsModel getChild(int groupPosition, int childPosition) {
		return dataList.get(groupPosition).newsArray.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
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

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
