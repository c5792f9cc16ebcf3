package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu map SDK's search result base (com.baidu.mapapi.search.core.SearchResult). */
public class SearchResult {

	/** 检索结果状态 */
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
