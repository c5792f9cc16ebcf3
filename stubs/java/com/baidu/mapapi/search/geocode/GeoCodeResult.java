package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu map SDK's geocode answer (com.baidu.mapapi.search.geocode.GeoCodeResult). */
public class GeoCodeResult extends SearchResult {

	private LatLng location;

	GeoCodeResult(LatLng location) {
		this.location = location;
		this.error = location == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
	}

	public LatLng getLocation() {
		return location;
	}
}
