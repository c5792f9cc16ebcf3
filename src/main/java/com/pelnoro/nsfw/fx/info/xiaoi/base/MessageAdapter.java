/*
 * Backs a chat ListView that shows each message in one of two row layouts, sent messages on the
 * right and received ones on the left, each with a date, time, sender and text. The adapter keeps
 * its own copy of the messages, and that copy's add method also refreshes the list, so callers
 * append through getData().add(...). Rows are recycled per view type, and a row hides its date
 * when it falls on the same day as the row before it.
 */
package com.pelnoro.nsfw.fx.info.xiaoi.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavik.easytax.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表适配器: 对方的消息在左（msg_item_left），自己的在右（msg_item_right）。
 * getData() 返回的列表每次 add 都会刷新列表。
 */
public class MessageAdapter extends BaseAdapter {

	private Context context;
	private List<Message> data;
	/**
	 * The formatted day string is used both to show the date and to compare a row with the row
	 * before it.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	public MessageAdapter(Context context, List<Message> messages) {
		this.context = context;
		// The caller's list is copied here, so later changes to that list are not seen. Only
		// single-element add notifies the view; addAll, remove or set change the data without a
		// refresh.
		this.data = new ArrayList<Message>(messages) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean add(Message message) {
				boolean added = super.add(message);
				notifyDataSetChanged();
				return added;
			}
		};
	}

	public List<Message> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Message getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// A null getIsSend counts as received (type 0). These two types match getViewTypeCount, so
		// ListView only hands back a convertView that was inflated from the same layout.
		return Boolean.TRUE.equals(getItem(position).getIsSend()) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Message message = getItem(position);
		boolean isSend = getItemViewType(position) == 1;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					isSend ? R.layout.msg_item_right : R.layout.msg_item_left, parent, false);
		}
		TextView sendDate = (TextView) convertView.findViewById(R.id.sendDateTextView);
		TextView sendTime = (TextView) convertView.findViewById(R.id.sendTimeTextView);
		TextView userName = (TextView) convertView.findViewById(R.id.userNameTextView);
		TextView text = (TextView) convertView.findViewById(R.id.textTextView);

		// 与上一条同一天时不再显示日期
		String date = dateFormat.format(message.getTime());
		// If rows 4 and 5 format to the same day, row 5 hides its date. Row 0 always shows its
		// date.
		boolean sameDay = position > 0 && date.equals(dateFormat.format(getItem(position - 1).getTime()));
		sendDate.setText(date);
		sendDate.setVisibility(sameDay ? View.GONE : View.VISIBLE);
		sendTime.setText(timeFormat.format(message.getTime()));
		userName.setText(message.getFromUserName());
		text.setText(message.getContent());
		return convertView;
	}
}
