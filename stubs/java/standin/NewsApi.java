/*
 * Serves a column's paged news list, its sub-columns and one HTML page per news item. All three
 * work from deep copies of data.news and data.titles. The list is filtered by searchTitle and
 * sorted newest first by comparing time (or createtime) as strings. A pageCount that is not
 * positive becomes DEFAULT_PAGE_COUNT. Column 300101 answers under qsgg_list and adds a remark.
 * The item page searches every column for the id and answers 404 when none matches.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's news calls (see StandInServer): the paged news list of a column
 * (get_news), the sub-columns of a column (getTitle) and the news page the app shows in its web
 * view. Columns and their news are data.news and data.titles of every stubs/data file.
 */
class NewsApi {

	/** 欠税公告: its records go under "qsgg_list" instead of "news_list". */
	static final String QSGG_COLUMN = "300101";

	/** The page size when the app sends pageCount 0 or -1. */
	static final int DEFAULT_PAGE_COUNT = 10;

	static void register(StandInServer server) {
		final JsonObject news = server.data.has("news") ? server.data.getAsJsonObject("news").deepCopy() : new JsonObject();
		final JsonObject titles = server.data.has("titles") ? server.data.getAsJsonObject("titles").deepCopy() : new JsonObject();

		server.route("/nsfwPhone/mainActionPhone_get_news.do", request -> {
			int column = request.intParam("requestid", -1);
			int pageNum = request.intParam("pageNum", -1);
			int pageCount = request.intParam("pageCount", 0);
			if (column < 0) {
				return StandInServer.Reply.fail("栏目编号有误");
			}
			if (pageNum < 1) {
				return StandInServer.Reply.fail("页码有误");
			}
			if (pageCount <= 0) {
				pageCount = DEFAULT_PAGE_COUNT;
			}
			String key = String.valueOf(column);
			String searchTitle = request.param("searchTitle");
			List<JsonObject> found = new ArrayList<JsonObject>();
			if (news.has(key)) {
				for (JsonElement e : news.getAsJsonArray(key)) {
					JsonObject item = e.getAsJsonObject();
					if (searchTitle == null || searchTitle.isEmpty()
							|| (item.has("title") && item.get("title").getAsString().contains(searchTitle))) {
						found.add(item);
					}
				}
			}
			// newest first
			found.sort((a, b) -> when(b).compareTo(when(a)));
			int total = found.size();
			int totalPage = (total + pageCount - 1) / pageCount;
			JsonArray page = new JsonArray();
			for (int i = (pageNum - 1) * pageCount; i < total && i < pageNum * pageCount; i++) {
				page.add(found.get(i));
			}
			String listKey = QSGG_COLUMN.equals(key) ? "qsgg_list" : "news_list";
			List<Object> answer = new ArrayList<Object>(Arrays.asList(
					"page_num", total == 0 ? 0 : pageNum, "total_page", totalPage, "total_number", total, listKey, page));
			if (QSGG_COLUMN.equals(key)) {
				// the notice's lead text, shown above the list
				answer.add("remark");
				answer.add(server.data.has("qsgg_remark") ? server.data.get("qsgg_remark").getAsString() : "");
			}
			return StandInServer.Reply.ok(answer.toArray());
		});

		server.route("/nsfwPhone/mainActionPhone_getTitle.do", request -> {
			String pid = request.param("pid");
			if (pid == null || pid.trim().isEmpty()) {
				return StandInServer.Reply.fail("栏目编号有误");
			}
			JsonArray list = titles.has(pid.trim()) ? titles.getAsJsonArray(pid.trim()) : new JsonArray();
			return StandInServer.Reply.ok("titlelist", list);
		});

		server.route("/policyNews/policyNews_findANotice.do", request -> {
			String id = request.param("id");
			for (String column : news.keySet()) {
				for (JsonElement e : news.getAsJsonArray(column)) {
					JsonObject item = e.getAsJsonObject();
					if (item.has("id") && item.get("id").getAsString().equals(id)) {
						return StandInServer.Reply.html(page(text(item, "title"),
								"<p class=\"date\">" + escape(text(item, "time").replace('T', ' ')) + "</p>"
										+ "<div class=\"content\">" + escape(text(item, "content")).replace("\n", "<br/>") + "</div>"));
					}
				}
			}
			return new StandInServer.Reply(404, "text/html; charset=UTF-8",
					page("未找到", "<p>没有找到编号为 " + escape(String.valueOf(id)) + " 的新闻。</p>").getBytes(StandardCharsets.UTF_8));
		});
	}

	/** The item's time (news) or createtime (欠税公告), "" when it has neither. */
	private static String when(JsonObject item) {
		return item.has("time") ? item.get("time").getAsString()
				: item.has("createtime") ? item.get("createtime").getAsString() : "";
	}

	private static String text(JsonObject item, String key) {
		return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : "";
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>"
				+ "<title>" + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>" + body
				+ "</body></html>";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
