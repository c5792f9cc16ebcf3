package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu map SDK's POI search (com.baidu.mapapi.search.poi.PoiSearch); the app only names the type. */
public class PoiSearch {

	private PoiSearch() {
	}
}
