/*
 * Lists feedback questions, each row showing the numbered question, its time, a nested list of
 * replies and a continue button. Row views are recycled through a ViewHolder stored as the view's
 * tag, and every bind rebuilds the replies and rebinds the button for the current row. Tapping
 * continue passes the question and its 1-based number to the delegate, if one is set.
 */
package com.pelnoro.nsfw.fx.interactive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.FeedbackGoOnModel;
import com.pelnoro.nsfw.model.FeedbackInfoModel;
import com.pelnoro.nsfw.model.FeedbackItemModel;
import com.pelnoro.nsfwlib.YwOnDetailDelegate;

import java.util.List;

/**
 * 建议与咨询列表适配器：每个问题及其下的回复和追问，“继续咨询”交给 delegate
 */
public class FeedbackGroupAdapter extends BaseAdapter {

	private Context context;
	private List<FeedbackInfoModel> beans;
	private YwOnDetailDelegate delegate;

	public FeedbackGroupAdapter(Context context, List<FeedbackInfoModel> beans, YwOnDetailDelegate delegate) {
		this.context = context;
		this.beans = beans;
		this.delegate = delegate;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row caches its child views in a holder; a recycled row reads them back from its
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.feedback_item, null);
			holder.question = (TextView) convertView.findViewById(R.id.question);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.replies = (LinearLayout) convertView.findViewById(R.id.item_listview);
			holder.goOn = convertView.findViewById(R.id.go_on);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FeedbackInfoModel bean = beans.get(position);
		// Numbering is 1-based: position 0 shows as 1、 followed by the question text.
		holder.question.setText((position + 1) + "、" + bean.getWtms());
		holder.time.setText(bean.getCreateTime());
		// 回复和追问按时间顺序列在问题下面
		holder.replies.removeAllViews();
		// The container was just cleared because a recycled row still holds the reply views of its
		// previous question. A null reply list leaves the container empty.
		List<FeedbackItemModel> items = bean.getRevertMessage();
		if (items != null) {
			for (FeedbackItemModel item : items) {
				// Inflated against the container to get its layout params, then attached
				// explicitly below.
				View child = LayoutInflater.from(context).inflate(R.layout.feedback_child_item, holder.replies, false);
				((TextView) child.findViewById(R.id.author)).setText(item.getAuthor());
				((TextView) child.findViewById(R.id.time)).setText(item.getCreateTime());
				((TextView) child.findViewById(R.id.question)).setText(item.getContent());
				holder.replies.addView(child);
			}
		}
		// Set on every bind so the listener captures this row's bean and position, not those of
		// the row the view showed before.
		holder.goOn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (delegate != null) {
					// The number passed here matches the one shown in the question text.
					delegate.toNextScence(null, new FeedbackGoOnModel(bean, position + 1));
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private TextView question;
		private TextView time;
		private LinearLayout replies;
		private View goOn;
	}
}
