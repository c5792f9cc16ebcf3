package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.StandInServer.Reply;

/**
 * The stand-in server's calls of the app's start: the item counts of the main screen
 * (countAllNews, from data.news and data.titles), the update check and the APK it names
 * (from start.release), and the visit-log/category service (web/revenue/index.php).
 */
public class StartApi {

	/** Visits the server has recorded since the last reset: addPhoneIDUserlog and addUserlog. */
	public static class VisitLog {
		public final List<String> phoneIds = Collections.synchronizedList(new ArrayList<String>());
		public final List<String> taxpayers = Collections.synchronizedList(new ArrayList<String>());
	}

	private static VisitLog visits;

	/** The visits recorded since the last reset (for the tests). */
	public static VisitLog visits() {
		return visits;
	}

	static void register(final StandInServer server) {
		final JsonObject start = server.data.getAsJsonObject("start");
		final JsonObject release = start.getAsJsonObject("release");
		final byte[] apk = apk(release);
		final VisitLog log = new VisitLog();
		visits = log;

		server.route("/nsfwPhone/mainActionPhone_countAllNews.do", request -> countAllNews(server.data));

		server.route("/nsfwPhone/mainActionPhone_updateSoft.do", request -> {
			String version = request.param("version");
			if (version == null || version.trim().isEmpty()) {
				return Reply.fail("缺少客户端版本号");
			}
			String latest = release.get("version").getAsString();
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("isUpdate", compareVersions(latest, version.trim()) > 0 ? "1" : "0");
			item.put("updateContent", release.get("updateContent").getAsString());
			item.put("url", server.address() + "/download/" + release.get("file").getAsString());
			item.put("version", latest);
			item.put("fileSize", apk.length);
			return Reply.ok("content", Collections.singletonList(item));
		});

		server.route("/download/" + release.get("file").getAsString(),
				request -> new Reply(200, "application/vnd.android.package-archive", apk));
		// the download address of the share text
		server.route("/public/client/app.apk",
				request -> new Reply(200, "application/vnd.android.package-archive", apk));

		server.route("/web/revenue/index.php", request -> {
			String call = request.param("r");
			if ("interface/category".equals(call)) {
				long since;
				try {
					since = Long.parseLong(request.param("lastloginTime").trim());
				} catch (RuntimeException e) {
					return revenue(500, "缺少上次登录时间", null, null);
				}
				JsonArray changed = new JsonArray();
				for (JsonElement category : start.getAsJsonArray("categories")) {
					if (category.getAsJsonObject().get("updated").getAsLong() > since) {
						changed.add(category);
					}
				}
				return revenue(200, "成功", "category", changed);
			} else if ("interface/addPhoneIDUserlog".equals(call)) {
				String phoneid = request.param("phoneid");
				if (phoneid == null || phoneid.trim().isEmpty()) {
					return revenue(500, "缺少客户端ID", null, null);
				}
				log.phoneIds.add(phoneid);
				return revenue(200, "成功", "count", Collections.frequency(log.phoneIds, phoneid));
			} else if ("interface/addUserlog".equals(call)) {
				String nsrsbh = request.param("nsrsbh");
				String nsrmc = request.param("nsrmc");
				if (nsrsbh == null || nsrsbh.trim().isEmpty() || nsrmc == null) {
					return revenue(500, "缺少纳税人信息", null, null);
				}
				log.taxpayers.add(nsrsbh + " " + nsrmc);
				return revenue(200, "成功", "count", log.taxpayers.size());
			}
			return new Reply(404, "text/plain; charset=UTF-8", "no such interface".getBytes(StandardCharsets.UTF_8));
		});
	}

	/**
	 * Cumulative item counts per grid cell, "-"-joined: ywbl[1] = 办税指南 (the columns of 1002),
	 * zcfg = 热点问题 2001, 政策解读 2002, 房产税专栏 (the columns of 2003), xxgk[0] = 通知公告
	 * (the columns of 3001); bszn, fcszl and tzgg give the count of each column.
	 */
	private static Reply countAllNews(JsonObject data) {
		JsonObject news = data.has("news") ? data.getAsJsonObject("news") : new JsonObject();
		JsonObject titles = data.has("titles") ? data.getAsJsonObject("titles") : new JsonObject();
		int[] bszn = columns(news, titles, "1002");
		int[] fcszl = columns(news, titles, "2003");
		int[] tzgg = columns(news, titles, "3001");
		Map<String, String> counts = new LinkedHashMap<String, String>();
		counts.put("ywbl", join(new int[] {0, sum(bszn), 0, 0, 0, 0, 0, 0}));
		counts.put("xxcx", join(new int[8]));
		counts.put("zcfg", join(new int[] {count(news, "2001"), count(news, "2002"), sum(fcszl), 0}));
		counts.put("xxgk", join(new int[] {sum(tzgg), 0, 0, 0, 0, 0, 0}));
		counts.put("bszn", join(bszn));
		counts.put("fcszl", join(fcszl));
		counts.put("tzgg", join(tzgg));
		return Reply.ok("newsnum", StandInServer.GSON.toJson(counts));
	}

	private static int count(JsonObject news, String column) {
		return news.has(column) ? news.getAsJsonArray(column).size() : 0;
	}

	/** The count of each column listed under the pid in data.titles. */
	private static int[] columns(JsonObject news, JsonObject titles, String pid) {
		if (!titles.has(pid)) {
			return new int[0];
		}
		JsonArray list = titles.getAsJsonArray(pid);
		int[] counts = new int[list.size()];
		for (int i = 0; i < counts.length; i++) {
			counts[i] = count(news, list.get(i).getAsJsonObject().get("titleId").getAsString());
		}
		return counts;
	}

	private static int sum(int[] counts) {
		int sum = 0;
		for (int c : counts) {
			sum += c;
		}
		return sum;
	}

	/** "a-b-c"; a page without columns gives "0" (the app parses every entry as a number). */
	private static String join(int[] counts) {
		if (counts.length == 0) {
			return "0";
		}
		StringBuilder sb = new StringBuilder();
		for (int c : counts) {
			sb.append(sb.length() == 0 ? "" : "-").append(c);
		}
		return sb.toString();
	}

	/** 1.10 > 1.9 > 1.0 = 1; parts compared as numbers. */
	static int compareVersions(String a, String b) {
		String[] pa = a.split("\\."), pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int x = i < pa.length ? number(pa[i]) : 0, y = i < pb.length ? number(pb[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	private static int number(String part) {
		try {
			return Integer.parseInt(part.replaceAll("\\D", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The visit-log/category service's answer: rescode, reason and one key. */
	private static Reply revenue(int code, String reason, String key, Object value) {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("rescode", code);
		body.put("reason", reason);
		if (key != null) {
			body.put(key, value);
		}
		return Reply.json(body);
	}

	/** The release's package: a zip archive naming its version and what it brings. */
	private static byte[] apk(JsonObject release) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
				zip.putNextEntry(new ZipEntry("release.txt"));
				zip.write(("version=" + release.get("version").getAsString() + "\n"
						+ release.get("updateContent").getAsString()).getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
			return bytes.toByteArray();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
