package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu map SDK's reverse geocode answer (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult); never produced here. */
public class ReverseGeoCodeResult extends SearchResult {
}
