package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Baidu map SDK's geocoder (com.baidu.mapapi.search.geocode.GeoCoder), which asks
 * Baidu's servers. This one answers from a small address table, stubs/data/geocode.json (the
 * directory can be moved with the system property standin.data): key "geocode", a list of
 * {city, address, latitude, longitude}. Any other address is reported as not found. As with the
 * SDK, the answer comes later, on the main thread.
 */
public class GeoCoder {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;
	private boolean destroyed;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** 地理编码: looks the address up and calls back on the main thread. */
	public boolean geocode(GeoCodeOption option) {
		if (destroyed) {
			return false;
		}
		final GeoCodeResult result = new GeoCodeResult(find(option.city, option.address));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}

	/** The table's point for this address in this city, or null. */
	private static LatLng find(String city, String address) {
		if (address == null) {
			return null;
		}
		File file = new File(System.getProperty("standin.data", "stubs/data"), "geocode.json");
		try (InputStream in = new FileInputStream(file)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			JSONArray table = new JSONObject(out.toString("UTF-8")).getJSONArray("geocode");
			for (int i = 0; i < table.length(); i++) {
				JSONObject place = table.getJSONObject(i);
				String placeCity = place.optString("city", "");
				if (address.trim().equals(place.getString("address"))
						&& (city == null || placeCity.isEmpty() || city.equals(placeCity))) {
					return new LatLng(place.getDouble("latitude"), place.getDouble("longitude"));
				}
			}
		} catch (Exception e) {
			// no table: nothing is found
		}
		return null;
	}
}
