/*
 * Shows training course rows. Each row shows the course name, the booked and maximum counts, a
 * short date, and one button. The button label depends on the item's appointment and sign-in
 * flags. Whatever the label, a tap opens the course info screen. Before that screen starts, the
 * tapped item and the owning fragment are put into its fields.
 */
package com.pelnoro.nsfw.fx.business.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.business.fragment.PXBMFragment;
import com.pelnoro.nsfw.fx.business.fragment.PxbmInfoFragment;
import com.pelnoro.nsfw.model.PXBMModel;
import com.pelnoro.nsfwlib.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import wyp.library.ui.activity.WypActivity;
import wyp.library.ui.listview.WypListViewAdapter;

public class PXBMAdapter extends WypListViewAdapter<PXBMModel> implements
		View.OnClickListener {

	/**
	 * The owning fragment, passed on to every info screen this adapter opens.
	 */
	private PXBMFragment _delegate;

	private WypActivity activity;


	public PXBMAdapter(WypActivity context,PXBMFragment delegate) {
		super(context);
		activity = context;
		_delegate = delegate;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Rows are inflated only when nothing is recycled. The holder stored in the tag is reused
		// after that.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_listitem_pxbm, null);
			holder = new ViewHolder();

			holder.courseName = (TextView) convertView
					.findViewById(R.id.courseName);
			holder.teachingTime = (TextView) convertView
					.findViewById(R.id.teachingTime);
			holder.yy_count = (TextView) convertView
					.findViewById(R.id.yy_count);
			holder.arrowbtn = (Button) convertView.findViewById(R.id.arrowbtn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PXBMModel data = getItem(position);
		holder.courseName.setText(data.getCourse_name());

		// Shows booked over maximum. For example, 12 booked of 30 gives "12/30".
		holder.yy_count.setText(new StringBuilder(String.valueOf(data
				.getYy_number())).append("/").append(data.getMax_number())
				.toString());

		// teaching_time is parsed as yyyy-MM-dd and shown as zero-padded month and day. For
		// example, month 3 and day 5 give "03月05日". Text that does not parse is shown as it is.
		String teachingTimeStr = data.getTeaching_time();
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(teachingTimeStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat formatter = new SimpleDateFormat("MM");
		SimpleDateFormat formatterdd = new SimpleDateFormat("dd");
		String month = date == null ? null : formatter.format(date);
		String day = date == null ? null : formatterdd.format(date);

		holder.teachingTime.setText(date == null ? teachingTimeStr : new StringBuilder(String
				.valueOf(month)).append("月").append(day).append("日").toString());

		// The tag carries the position so onClick can look up the item.
		holder.arrowbtn.setTag(position);

		// Appointed but not signed shows "签到", and appointed and signed shows "评价". Any item that
		// is not appointed shows "报名", whatever its sign-in flag.
		if (data.isAppoint() && !data.isSignIn()) {
			holder.arrowbtn.setText("签到");
		} else if (data.isAppoint() && data.isSignIn()) {
			holder.arrowbtn.setText("评价");
		} else {
			holder.arrowbtn.setText("报名");
		}

		holder.arrowbtn.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The button's tag is its position as an Integer, set in getView.
		int position = (Integer) v.getTag();
		switch (v.getId()) {
		case R.id.arrowbtn: {

			// The label only changes what the button shows. All three labels lead to this info
			// screen, which gets the item and the fragment through its fields before it starts.
			PxbmInfoFragment infoFragment = new PxbmInfoFragment();
			infoFragment.courseInfo = getItem(position);
			infoFragment._delegate = _delegate;

			activity.startActivity(BaseActivity.instance(activity, infoFragment));

		}
			break;
		default:
			break;
		}
	}

	private static class ViewHolder {

		public Button arrowbtn;

		public TextView courseName;

		public TextView teachingTime;

		public TextView yy_count;

	}
}
