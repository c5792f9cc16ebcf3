/*
 * Shows queue rows from PDCXInfoModel beans, filling five text fields per row: office, business,
 * people waiting, expected wait and update time. Rows are recycled through a ViewHolder kept in
 * the row's tag.
 */
package com.pelnoro.nsfw.fx.business;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.PDCXInfoModel;

import java.util.List;

/**
 * 排队查询列表: 税务所, 业务, 排队人数, 预计等待时间, 更新时间
 */
public class PDCXListAdapter extends BaseAdapter {
	private Activity context;
	/**
	 * Held by reference, so the caller's changes show after notifyDataSetChanged.
	 */
	private List<PDCXInfoModel> beans;

	public PDCXListAdapter(Activity context, List<PDCXInfoModel> beans) {
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public PDCXInfoModel getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row inflates pdcx_item and caches its five TextViews; recycled rows reuse them, so
		// adding a field needs both a holder slot and a lookup here.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pdcx_item, null);
			holder = new ViewHolder();
			holder.swjg = (TextView) convertView.findViewById(R.id.swjg_mc);
			holder.ywmc = (TextView) convertView.findViewById(R.id.ywmc);
			holder.pdrs = (TextView) convertView.findViewById(R.id.pdrs_tv);
			holder.yjsj = (TextView) convertView.findViewById(R.id.yjsj);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All five texts are set on each call, so a recycled row keeps nothing from its earlier
		// position.
		PDCXInfoModel bean = getItem(position);
		holder.swjg.setText(bean.getRevenueno());
		holder.ywmc.setText(bean.getBusno());
		holder.pdrs.setText(bean.getPos());
		holder.yjsj.setText(bean.getTimeleft());
		holder.time.setText(bean.getCurtime());
		return convertView;
	}

	private static class ViewHolder {
		public TextView swjg;
		public TextView ywmc;
		public TextView pdrs;
		public TextView yjsj;
		public TextView time;
	}
}
