/*
 * Binds appointment rows for a list fragment and sends each button tap to the matching screen.
 * getView fills one recycled row per item, stores the row position as the tag on each tappable
 * view, and sets this adapter as the click listener for the views that are active. onClick reads
 * that tag back to find the item, then opens a map, apply, sign or evaluation screen through
 * BaseActivity.instance, or asks for confirmation before a cancellation. The owning fragment is
 * handed to every screen and dialog started here. The map screen calls back into
 * onClick_MapDelegate, which hands the picked point to an external map app.
 */
package com.pelnoro.nsfw.fx.business;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.MapFragment;
import com.pelnoro.nsfw.fx.business.fragment.EvaluationFragment;
import com.pelnoro.nsfw.fx.business.fragment.SignFragment;
import com.pelnoro.nsfw.fx.business.fragment.ZJYYApplyFragment;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.model.ZJYYModel;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.YwMapFragment;
import com.pelnoro.ui.YwConfirmDialog;

import wyp.library.tools.WypLog;
import wyp.library.ui.activity.WypActivity;
import wyp.library.ui.listview.WypListViewAdapter;

public class ZJYYListAdapter extends WypListViewAdapter<ZJYYModel>
		implements View.OnClickListener, YwMapFragment.MapDelegate {
	/**
	 * The owning list fragment. It is passed to the cancel confirmation and to the apply, sign and
	 * evaluation screens, and evaluation is only opened when it is non-null.
	 */
	private ZJYYFragment _delegate;
	/**
	 * The same object the superclass gets as context, kept with its WypActivity type so it can
	 * start the screens built here.
	 */
	private WypActivity activity;

	public ZJYYListAdapter(WypActivity context, ZJYYFragment delegate) {
		super(context);
		activity = context;
		_delegate = delegate;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.excel_appointment, null);// 实例化视图
			holder = new ViewHolder();
			holder.linearlayout_content = (LinearLayout) convertView
					.findViewById(R.id.linearlayout_content);
			holder.linearlayout_btns = (LinearLayout) convertView
					.findViewById(R.id.linearlayout_btns);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.category = (TextView) convertView
					.findViewById(R.id.category);
			holder.locations = (TextView) convertView
					.findViewById(R.id.locations);
			holder.yybtn = (Button) convertView.findViewById(R.id.appoint);
			holder.btn_issignin = (Button) convertView
					.findViewById(R.id.btn_issignin);
			holder.btn_evaluation = (Button) convertView
					.findViewById(R.id.btn_evaluation);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A final local so the anonymous listener below can reach this row's panel. The panel is
		// hidden on every bind, so a recycled row never stays expanded for a different item.
		final LinearLayout myLinearLayout_btns = holder.linearlayout_btns;
		myLinearLayout_btns.setVisibility(View.GONE);

		// A new listener is set on each bind. Tapping the content area shows the button panel if
		// it is hidden and hides it if it is shown.
		holder.linearlayout_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (myLinearLayout_btns.getVisibility() == View.VISIBLE) {
					myLinearLayout_btns.setVisibility(View.GONE);
				} else {
					myLinearLayout_btns.setVisibility(View.VISIBLE);
				}
			}
		});

		ZJYYModel data = getItem(position);

		// 设置数据
		holder.locations.setTag(position);
		holder.locations.setOnClickListener(this);
		// Each tag holds the current position, and onClick casts it back to an Integer. A tappable
		// view bound without a tag would fail that cast.
		holder.yybtn.setTag(position);
		holder.btn_issignin.setTag(position);
		holder.btn_evaluation.setTag(position);
		holder.name.setText(data.name);
		holder.date.setText(data.date);
		holder.category.setText(data.category);

		// Rows that are already signed have no listeners on the appoint and sign buttons, also when
		// the row view earlier showed an unsigned item. Evaluation is wired for every row.
		if (!data.isSign()) {
			holder.yybtn.setOnClickListener(this);
			holder.btn_issignin.setOnClickListener(this);
		} else {
			holder.yybtn.setOnClickListener(null);
			holder.btn_issignin.setOnClickListener(null);
		}
		holder.btn_evaluation.setOnClickListener(this);

		if (data.isAppoint) {
			holder.yybtn.setText(R.string.str_cancel_appointment);
			holder.yybtn.setTextColor(Color.RED);
			// Set to true whenever an appointed row is bound. This method never sets it back to
			// false.
			ComParams.ISAPPOINT = true;
		} else {
			holder.yybtn.setText(R.string.str_appointment);
			holder.yybtn.setTextColor(Color.WHITE);
		}

		if (data.isSign()) {
			holder.btn_issignin.setText(R.string.str_issign);
			holder.btn_issignin.setTextColor(Color.RED);
		} else {
			holder.btn_issignin.setText(R.string.str_sign);
			holder.btn_issignin.setTextColor(Color.WHITE);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Every view that has this adapter as its listener has its position as its tag, set in
		// getView. The log lines print that position and the item's id.
		int position = (Integer) v.getTag();
		WypLog.e(getClass().getSimpleName(), "" + position);
		WypLog.e(getClass().getSimpleName(), "" + getItem(position).getId());
		switch (v.getId()) {
		case R.id.locations: {
			WypLog.e(getClass().getSimpleName(), "onClick 导航");
			// This adapter is the map's delegate, so a point picked on the map arrives in
			// onClick_MapDelegate.
			MapFragment mapFragment = new MapFragment("奉贤税务所", this);
			mapFragment.setNavTitle("奉贤税务所");
			context.startActivity(BaseActivity.instance(activity, mapFragment));
		}
			break;
		case R.id.appoint:
			ZJYYModel d = getItem(position);

			// An appointed item only gets a confirmation dialog here, set up with the owning
			// fragment, and no cancellation is made in this method. An item without an appointment
			// opens the apply screen with the fragment and the item.
			if (d.isAppoint) {
				// 如果已经预约则 显示取消选框
				WypLog.e(getClass().getSimpleName(), "onClick 取消预约");
				
				YwConfirmDialog.share(activity, -2, _delegate);
				YwConfirmDialog.showDialog("提示", "您确定要取消预约吗?","确定","取消");

			} else {
				// 如果没有预约过
				WypLog.e(getClass().getSimpleName(), "onClick 预约");

				ZJYYApplyFragment fragment = new ZJYYApplyFragment(_delegate,getItem(position));
				activity.startActivity(BaseActivity.instance(activity, fragment));
			}
			break;
		case R.id.btn_issignin: {
			WypLog.e(getClass().getSimpleName(), "onClick 签到");
			// The sign screen gets only the fragment and not the tapped item.
			SignFragment fragment = new SignFragment(_delegate);
			activity.startActivity(BaseActivity.instance(activity, fragment));
		}
			break;
		case R.id.btn_evaluation:
			WypLog.e(getClass().getSimpleName(), "onClick 评价");
			if (_delegate != null) {
				// The id is turned into text by concatenation, so an id of 42 gives "42".
				EvaluationFragment fragment = new EvaluationFragment(getItem(
						position).getId() + "", _delegate);
				activity.startActivity(BaseActivity.instance(activity, fragment));
			}
			break;
		}
	}

	@Override
	public void onClick_MapDelegate(YwMapFragment sender, LatLng pos) {
		// Builds a geo URI from the picked point plus a fixed place query. For example, 30.9 and
		// 121.4 give "geo:30.9,121.4?q=奉贤税务所". If no installed app takes the ACTION_VIEW intent,
		// an error dialog is shown instead. The cast of context holds because the constructor only
		// accepts a WypActivity.
		try {
			Uri uri = Uri.parse("geo:" + pos.latitude + "," + pos.longitude
					+ "?q=奉贤税务所");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(it);
		} catch (BaiduMapAppNotSupportNaviException | ActivityNotFoundException e) {
			YwConfirmDialog.share((WypActivity)context, -1, null);
			YwConfirmDialog.showDialog("错误", "您没有百度地图","确定");
			e.printStackTrace();
		}
		
	}

	/**
	 * Holds the child views found once for each inflated row and is stored as the row's tag, so
	 * recycled rows skip findViewById.
	 */
	private static class ViewHolder {

		public Button btn_evaluation;

		public Button btn_issignin;

		public TextView category;

		public TextView date;

		public LinearLayout linearlayout_btns;

		public LinearLayout linearlayout_content;

		public TextView locations;

		public TextView name;

		public Button yybtn;

	}
}
