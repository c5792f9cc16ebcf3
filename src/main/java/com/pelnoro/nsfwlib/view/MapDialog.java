/*
 * Offers the user a choice of installed map apps and hands a coordinate pair to the chosen one.
 * OpenMap checks the installed packages against the first two package constants and builds a list
 * of label and icon maps. It shows that list in a reusable dialog whose row clicks call openG or
 * openB. With neither app installed it falls back to a generic geo URI. openG first shifts the
 * coordinates through bd_decrypt, while openB passes them unchanged, and each caught launch
 * failure ends silently except the fallback, which shows a Toast.
 */
package com.pelnoro.nsfwlib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnoro.nsfwlib.R;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapDialog {

	/**
	 * Used for package queries, resources, the dialog and every startActivity call.
	 */
	private Activity activity;

	public MapDialog(Activity activity) {
		this.activity = activity;
	}

	public static final String GAODE = "com.autonavi.minimap";
	public static final String BAIDU = "com.baidu.BaiduMap";
	public static final String GOOGLE = "com.google.android.apps.maps";

	public void OpenMap(final String poiname, final String title,
			final String latitude, final String longitude) {
		// Each entry holds a display label under "map" and a Drawable, possibly null, under
		// "icon". The adapter reads these same keys, and the click handler matches on the label
		// text, so the label strings here and in the click handler must stay identical.
		final List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Drawable icon;

		if (isAvilible(activity, GAODE)) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("map", "高德地图");
			icon = getAppIcon(GAODE);
			item.put("icon", icon);
			list.add(item);
		}

		if (isAvilible(activity, BAIDU)) {
			Map<String, Object> item = new HashMap<String, Object>();
			icon = getAppIcon(BAIDU);
			item.put("map", "百度地图");
			item.put("icon", icon);
			list.add(item);
		}

		// With no matching app, the geo URI carries the latitude and longitude plus a fixed place
		// label. If no activity can handle it, startActivity throws and the Toast is shown
		// instead.
		if (list.size() == 0) {// 没有地图软件

			try {
				Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:"
						+ latitude + "," + longitude + ",示例市示例路1号"));
				activity.startActivity(it);
			} catch (Exception e) {
				Toast.makeText(activity, "手机无地图导航软件", Toast.LENGTH_SHORT).show();
			}
		} else {// 有地图软件

			// The dialog is created on the first call that finds an app and reused afterwards.
			// setContentView then replaces its content each time, so the list and listener reflect
			// this call's arguments.
			if (dialog == null) {
				dialog = new Dialog(activity, R.style.dialog_style);
			}
			dialog.setContentView(R.layout.dialog_map);
			ListView mListv = (ListView) dialog.findViewById(R.id.listview);
			MapDailogAdapter adapter = new MapDailogAdapter(activity, list);
			mListv.setAdapter(adapter);
			mListv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// position indexes the same list the adapter shows, so row order here equals
					// the insertion order above.
					if ("高德地图".equals(list.get(position).get("map"))) {
						openG(getAppName(), poiname, latitude, longitude);

					} else if ("百度地图".equals(list.get(position).get("map"))) {
						openB(getAppName(), poiname, title, latitude, longitude);

					}
				}
			});
			dialog.show();

		}
	}

	private void openB(String appname, String poiname, String title,
			String latitude, String longitude) {
		// The parameters are concatenated as given into an intent URI whose fragment names the
		// scheme and target package. Intent.getIntent parses it, and a syntax error is swallowed,
		// so nothing opens.
		String str = "intent://map/marker?location=" + latitude + ","
				+ longitude + "&title=" + title + "&content=" + poiname
				+ "&src=" + appname
				+ "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
		Intent intent;
		try {
			intent = Intent.getIntent(str);
			activity.startActivity(intent);

		} catch (URISyntaxException e) {
		}
	}

	/**
	 * 将百度经纬度转为高德的参数后打开高德地图
	 * 
	 * @param appname
	 * @param poiname
	 * @param latitude
	 * @param longitude
	 */
	private void openG(String appname, String poiname, String latitude,
			String longitude) {
		// A latitude or longitude that is not a number makes parseDouble throw, and the catch-all
		// drops it, so nothing opens. gg[0] is latitude and gg[1] is longitude, the order
		// bd_decrypt returns.
		try {
			double[] gg = bd_decrypt(Double.parseDouble(latitude),
					Double.parseDouble(longitude));
			String str = "androidamap://viewMap?sourceApplication=" + appname
					+ "&poiname=" + poiname + "&lat=" + String.valueOf(gg[0])
					+ "&lon=" + String.valueOf(gg[1]) + "&dev=0";
			Intent intent = Intent.getIntent(str);
			activity.startActivity(intent);

		} catch (Exception e) {
		}

	}

	/**
	 * Lazily created by OpenMap and kept for reuse; it is null until the first call that finds a
	 * map app.
	 */
	Dialog dialog;

	/**
	 * 检查手机上是否安装了指定的软件
	 * 
	 * @param context
	 * @param packageName
	 *            ：应用包名
	 * @return
	 */
	public boolean isAvilible(Context context, String packageName) {
		// 获取packagemanager
		final PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		// 用于存储所有已安装程序的包名
		List<String> pName = new ArrayList<String>();
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			// Collects every installed package name, then tests membership. A null list from the
			// manager leaves pName empty, so the answer is false.
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
		return pName.contains(packageName);
	}

	/**
	 * 将高德经纬度转为百度经纬度参数
	 */
	public double[] bd_encrypt(double gg_lat, double gg_lon) {
		double bd_lat;
		double bd_lon;
		double x = gg_lon, y = gg_lat;
		// Adds a small sine term to the radius and a cosine term to the angle, then shifts by
		// 0.0065 and 0.006. For example, (0, 0) gives z = 0, so the result is exactly the offsets:
		// lat 0.006 and lon 0.0065.
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x);
		bd_lon = z * Math.cos(theta) + 0.0065;
		bd_lat = z * Math.sin(theta) + 0.006;
		return new double[] { bd_lat, bd_lon };
	}

	/**
	 * 将百度经纬度转为高德经纬度参数
	 */
	public double[] bd_decrypt(double bd_lat, double bd_lon) {
		double gg_lat;
		double gg_lon;
		// Removes bd_encrypt's offsets first, then subtracts the same small terms in polar form.
		// For example, bd_lat 0.006 and bd_lon 0.0065 give x = y = 0 and z = 0, so the result is
		// (0, 0), the inverse of bd_encrypt at the origin.
		double x = bd_lon - 0.0065, y = bd_lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x);
		gg_lon = z * Math.cos(theta);
		gg_lat = z * Math.sin(theta);
		// Returned in latitude, longitude order, the same order bd_encrypt uses.
		return new double[] { gg_lat, gg_lon };
	}

	public String getAppName() {
		return activity.getResources().getString(R.string.app_name);
	}

	public Drawable getAppIcon(String packagename) {
		PackageManager pm = activity.getPackageManager();
		Drawable icon = null;
		// An unknown package leaves icon null. The adapter then sets a null drawable, which leaves
		// that row's image empty.
		try {
			icon = pm.getApplicationIcon(packagename);
		} catch (PackageManager.NameNotFoundException e) {
		}

		return icon;

	}

	/**
	 * Binds the OpenMap list to rows of the map_item layout, reading each entry's "map" label and
	 * "icon" Drawable.
	 */
	class MapDailogAdapter extends BaseAdapter {
		Context context;
		// 数据源
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		public MapDailogAdapter(Context context,
				List<Map<String, Object>> mlistAddress2) {
			this.context = context;
			data = mlistAddress2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated only when no recycled view is offered. Its views are cached in a
			// ViewHolder stored as the tag, so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.map_item, null);
				holder = new ViewHolder();

				holder.titel = (TextView) convertView.findViewById(R.id.title);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.titel.setText((CharSequence) data.get(position).get("map"));
			holder.img.setImageDrawable((Drawable) data.get(position).get(
					"icon"));

			return convertView;
		}

		public class ViewHolder {
			public TextView titel;

			public ImageView img;
		}

		@Override
		public int getCount() {
			int count = 0;
			// If data is null, size() throws; the catch leaves the count at 0, so no rows are
			// shown.
			try {
				count = data.size();
			} catch (Exception e) {
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			Object result = null;
			// An out-of-range position is caught and yields null instead of throwing.
			try {
				result = data.get(position);
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id.
			return position;
		}

	}

}
