package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's marker (com.baidu.mapapi.map.Marker): a point, an icon and a title. */
public class Marker extends Overlay {

	final LatLng position;
	final BitmapDescriptor icon;
	final String title;

	Marker(LatLng position, BitmapDescriptor icon, String title) {
		this.position = position;
		this.icon = icon;
		this.title = title;
	}
}
