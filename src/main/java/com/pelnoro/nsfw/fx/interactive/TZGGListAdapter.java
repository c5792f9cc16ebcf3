package com.pelnoro.nsfw.fx.interactive;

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
 * 通知公告栏目列表适配器：栏目名称和未读数
 */
public class TZGGListAdapter extends BaseAdapter {

	private Context context;
	private List<TitleListModel> models;

	public TZGGListAdapter(Context context, List<TitleListModel> models) {
		this.context = context;
		this.models = models;
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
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
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.title_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title_tv);
			holder.num = (TextView) convertView.findViewById(R.id.num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(models.get(position).getTitleName());
		// 未读数，为0时不显示
		String num = ComParams.tzgg_new[position];
		if ("0".equals(num)) {
			holder.num.setVisibility(View.GONE);
		} else {
			holder.num.setVisibility(View.VISIBLE);
			holder.num.setText(num);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView title;
		private TextView num;
	}
}
