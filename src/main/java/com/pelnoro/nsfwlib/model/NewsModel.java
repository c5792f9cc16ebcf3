/*
 * Builds a news item from one JSON object through the static factory instance4JSON, which fills
 * id, title, content, time, type and a list of organizations. The summary text starts equal to the
 * full content. A missing or malformed time falls back to the current time, and a missing
 * organization list leaves an empty list instead of failing.
 */
package com.pelnoro.nsfwlib.model;

import com.pelnoro.cno.YwCnoModel;
import com.pelnoro.cno.o.YwOrgModel;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.tools.WypDateTool;
import wyp.library.tools.WypJsonParserTool;

/**
 * 新闻信息
 */
public class NewsModel extends YwCnoModel {
	//======================属性声明
	private static final long serialVersionUID = -1201045650154659900L;
	/** 标题 */
	public String title;
	/** 时间 */
	public Calendar time;
	/** 内容 */
	public String content;
	/** 组织单位 */
	public ArrayList<YwOrgModel> orgArray;
	/** 简洁内容 */
	public String simpleContent;
	/** 类型 */
	public String type;
	//======================方法声明
	public static NewsModel instance4JSON(JSONObject __json) throws JSONException {
		NewsModel __news = new NewsModel();
		__news.id = WypJsonParserTool.getString4Json(__json, false, "id");
		__news.title = WypJsonParserTool.getString4Json(__json, false, "title");
		__news.content = WypJsonParserTool.getString4Json(__json, true, "content");
		__news.simpleContent = __news.content;
		try {
			__news.time = Calendar.getInstance();
			// The time string must match the pattern yyyy-MM-dd'T'HH:mm:ss; an absent key or a
			// parse failure lands in the catch below.
			__news.time.setTime(WypDateTool.string2Date(__json.getString("time"),"yyyy-MM-dd'T'HH:mm:ss"));
		} catch (Exception e) {
			// 时间缺失或格式不符时使用当前时间
			__news.time = Calendar.getInstance();
		}
		__news.type = WypJsonParserTool.getString4Json(__json, true, "type");
		// The list is created before the organization lookup, so callers get an empty list, not
		// null, when none are present.
		__news.orgArray = new ArrayList<YwOrgModel>();
		JSONArray __jsonOrgArray = null;
		try {
			__jsonOrgArray = __json.getJSONArray("Organization_lsit");
		} catch (Exception e) {
			// 没有组织单位列表
		}
		// getJSONArray throws when the key is absent or not an array, which leaves this null, so
		// the news is returned with an empty organization list.
		if (__jsonOrgArray==null) {
			return __news;
		}
		for (int k = 0; k <__jsonOrgArray.length(); k++) {
			// getJSONObject throws JSONException if an element is not an object; unlike the time
			// and list lookups, that exception propagates out of the method.
			YwOrgModel __org = YwOrgModel.instance(__jsonOrgArray.getJSONObject(k));
			__news.orgArray.add(__org);
		}
		return __news;
	}
}
