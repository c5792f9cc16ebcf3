package com.pelnoro.nsfw.fx.policies;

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
 * 房产税专栏栏目适配器（栏目名称和新消息数）
 */
public class FCSZLListAdapter extends BaseAdapter {

	private Context context;
	private List<TitleListModel> models;

	public FCSZLListAdapter(Context context, List<TitleListModel> models) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.title_list_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title_tv);
			holder.num = (TextView) convertView.findViewById(R.id.num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(getItem(position).getTitleName());
		// 新消息数，为0时不显示
		String num = ComParams.fcszl_new[position];
		if ("0".equals(num)) {
			holder.num.setVisibility(View.GONE);
		} else {
			holder.num.setText(num);
			holder.num.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView title, num;
	}
}
