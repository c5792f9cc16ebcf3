/*
 * Lists the entries of the main screen's add dialog. Each row has an icon, a title and a check
 * mark whose image follows the entry's showing flag. Rows are recycled, and every field is rebound
 * for each position.
 */
package com.pelnoro.nsfw.fx.old;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavik.easytax.R;

import java.util.List;

/**
 * 主界面添加框列表适配器: 图片、标题、是否显示
 */
public class AddMenuListAdapter extends BaseAdapter {

	private List<GridViewItemBean> beans;
	private LayoutInflater inflater;

	public AddMenuListAdapter(Activity context, List<GridViewItemBean> beans) {
		this.beans = beans;
		this.inflater = LayoutInflater.from(context);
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
			convertView = inflater.inflate(R.layout.add_menu_item, parent, false);
		}
		// The check image is set on every bind as well, so a recycled row never keeps the previous
		// entry's state: isShowing selects draw_check_select, otherwise draw_check_unselect.
		GridViewItemBean bean = beans.get(position);
		((ImageView) convertView.findViewById(R.id.img)).setImageResource(bean.getPic());
		((TextView) convertView.findViewById(R.id.name)).setText(bean.getTitle());
		((ImageView) convertView.findViewById(R.id.choice)).setImageResource(
				bean.isShowing() ? R.drawable.draw_check_select : R.drawable.draw_check_unselect);
		return convertView;
	}
}
