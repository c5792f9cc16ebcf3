/*
 * Holds the request id, URL, paging counters and optional search titles for a paged request. It
 * turns them into a cache key string and an HTTP parameter map for a chosen page. The counters and
 * titles are public and set by callers, while requestId and url are fixed at construction.
 */
package com.pelnoro.nsfwlib.task;

import com.pelnoro.nsfwlib.model.BaseModel;

import java.util.HashMap;

import wyp.library.tools.WypStringTool;

public class TaskParameters extends BaseModel {

	private static final long serialVersionUID = 6362661746180106290L;

	public int pageNum;

	public int totalPage;

	public int totalNumber;

	public int pageCount;

	@Deprecated
	public TaskParameters(int __requestId) {
		super();
		this.requestId = __requestId;
	}

	/**
	 * Url
	 */
	private String url;

	/**
	 * 请求ID
	 */
	private int requestId;

	/**
	 * 搜素条件 - 政策标题
	 */
	public String searchTitle;

	/**
	 * 搜素条件 - 近期新闻标题
	 */
	public String searchNewsTitle;

	public TaskParameters(int __requestId, String __url, int __pageCount) {
		super();
		this.requestId = __requestId;
		this.url = __url;
		this.pageCount = __pageCount;
	}

	public String getKey(int __pageNum) {
		// The key is requestId_page plus each non-empty search title; e.g. id 7, page 2 and
		// searchTitle "tax" give 7_2_tax. The page comes from the argument, not the pageNum field.
		String __key = requestId + "_" + __pageNum;
		if (WypStringTool.isNotEmpty(searchTitle)) {
			__key += "_" + searchTitle;
		}
		if (WypStringTool.isNotEmpty(searchNewsTitle)) {
			__key += "_" + searchNewsTitle;
		}
		return __key;
	}

	public HashMap<String, Object> getHttpParam(int __pageNum) {
		HashMap<String, Object> __map = new HashMap<String, Object>();
		__map.put("requestid", getRequestId());
		// As in getKey, the page sent is the argument, and search titles rejected by
		// WypStringTool.isNotEmpty are left out of the map entirely.
		__map.put("pageNum", __pageNum);
		__map.put("pageCount", pageCount);
		
		if (WypStringTool.isNotEmpty(searchTitle)) {
			__map.put("searchTitle", searchTitle);
		}
		if (WypStringTool.isNotEmpty(searchNewsTitle)) {
			__map.put("searchNewsTitle", searchNewsTitle);
		}
		return __map;
	}

	public int getRequestId() {
		return requestId;
	}

	public String getUrl() {
		return url;
	}

}
