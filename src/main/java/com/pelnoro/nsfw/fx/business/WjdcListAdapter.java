/*
 * Lists questionnaire categories, one TextView per row, each filled from a TitleListModel's title
 * name.
 */
package com.pelnoro.nsfw.fx.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.TitleListModel;
import com.pelnoro.nsfwlib.base.BaseActivity;

import java.util.List;

/**
 * 问卷类别列表: 每行显示类别名称
 */
public class WjdcListAdapter extends BaseAdapter {
	private BaseActivity context;
	/**
	 * Held by reference and must not be null, because getCount reads its size.
	 */
	private List<TitleListModel> models;

	public WjdcListAdapter(BaseActivity context, List<TitleListModel> models) {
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
		TextView title;
		// Only new rows are inflated; the text view is looked up again on every call because no
		// holder is stored in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.wjdc_listcell, null);
		}
		title = (TextView) convertView.findViewById(R.id.wjdc_item);
		title.setText(getItem(position).getTitleName());
		return convertView;
	}
}
