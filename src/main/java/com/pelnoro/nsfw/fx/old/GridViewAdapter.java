/*
 * Feeds a home-page grid with one cell per bean whose showing flag is set, plus a trailing "添加"
 * cell that sends message 149 to the handler. The visible list is rebuilt from the shared bean
 * list on every getCount and getItem call. Toggling setShowing on a bean and then refreshing the
 * grid is therefore enough to change the cells. A click on a real cell goes to
 * MenuOnClickListener.
 */
package com.pelnoro.nsfw.fx.old;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.MenuOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页九宫格适配器: 显示要显示的项, 最后一格为"添加", 点击发送149打开编辑框
 */
public class GridViewAdapter extends BaseAdapter {

	private Context context;
	private List<GridViewItemBean> beans;
	private Handler handler;
	private LayoutInflater inflater;

	public GridViewAdapter(Context context, List<GridViewItemBean> beans, Handler handler) {
		this.context = context;
		this.beans = beans;
		this.handler = handler;
		this.inflater = LayoutInflater.from(context);
	}

	/** 当前要显示的项 */
	private List<GridViewItemBean> showingBeans() {
		List<GridViewItemBean> list = new ArrayList<GridViewItemBean>();
		for (GridViewItemBean bean : beans) {
			if (bean.isShowing()) {
				list.add(bean);
			}
		}
		return list;
	}

	@Override
	public int getCount() {
		// 加上"添加"一格
		return showingBeans().size() + 1;
	}

	@Override
	public Object getItem(int position) {
		List<GridViewItemBean> list = showingBeans();
		// A position equal to the visible count is the extra last cell and yields null, which
		// getView draws as the add cell.
		return position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view keeps its previous click listener and badge state, so both branches
		// below set them again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_item, parent, false);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.iconImageView);
		TextView name = (TextView) convertView.findViewById(R.id.nameTextView);
		TextView red = (TextView) convertView.findViewById(R.id.red_point);
		GridViewItemBean bean = (GridViewItemBean) getItem(position);
		if (bean == null) {
			// 添加
			icon.setImageResource(R.drawable.home_add);
			name.setText("添加");
			red.setVisibility(View.GONE);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					handler.sendEmptyMessage(149);
				}
			});
		} else {
			icon.setImageResource(bean.getPic());
			name.setText(bean.getTitle());
			// A null or "0" count hides the badge; any other string, such as "3", is shown exactly
			// as given.
			if (bean.getIsNew() == null || "0".equals(bean.getIsNew())) {
				red.setVisibility(View.GONE);
			} else {
				red.setText(bean.getIsNew());
				red.setVisibility(View.VISIBLE);
			}
			// 位置为该项在整页中的序号
			convertView.setOnClickListener(new MenuOnClickListener(context, bean, this, beans.indexOf(bean)));
		}
		return convertView;
	}
}
