package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's marker options (com.baidu.mapapi.map.MarkerOptions). */
public class MarkerOptions extends OverlayOptions {

	private LatLng position;
	private BitmapDescriptor icon;
	private String title;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	@Override
	Overlay build() {
		if (position == null || icon == null) {
			// as the SDK: a marker needs a position and an icon
			throw new IllegalArgumentException("when you add marker, you must set the position and icon");
		}
		return new Marker(position, icon, title);
	}
}
