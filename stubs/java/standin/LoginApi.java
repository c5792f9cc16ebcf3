package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's calls of the login, change password and site search (see StandInServer).
 * Taxpayer accounts come from stubs/data/login.json ("taxpayers": user name, password and the
 * taxpayer record the login answers with) and the office's home page ("site"); site search reads data.news.
 */
class LoginApi {

	static void register(StandInServer server) {
		// user name -> account (a copy of the seed, so that password changes last until reset)
		final Map<String, JsonObject> accounts = new LinkedHashMap<String, JsonObject>();
		for (JsonElement e : server.data.getAsJsonArray("taxpayers")) {
			JsonObject account = e.getAsJsonObject().deepCopy();
			accounts.put(account.get("userName").getAsString(), account);
		}
		// users who have logged in since the reset (the requests carry no session the core can read)
		final Set<String> loggedIn = new HashSet<String>();

		// 登录: loginState 0000 ok, 0001 no such user, 0002 wrong password, 0003 clerk phone mismatch
		server.route("/nsfwPhone/mainActionPhone_loginCheck.do", request -> {
			String userName = trim(request.param("userName"));
			String password = request.param("password");
			String loginMark = trim(request.param("loginMark"));
			if (userName.isEmpty() || password == null || password.isEmpty()) {
				return StandInServer.Reply.fail("用户名或密码不能为空");
			}
			if (!"1".equals(loginMark) && !"2".equals(loginMark) && !"4".equals(loginMark)) {
				return StandInServer.Reply.fail("登录类型错误");
			}
			JsonObject account = accounts.get(userName);
			JsonObject answer = new JsonObject();
			if (account == null) {
				answer.addProperty("loginState", "0001");
			} else if (!account.get("password").getAsString().equals(password)) {
				answer.addProperty("loginState", "0002");
			} else if ("2".equals(loginMark) && (text(account, "bsylxdh").isEmpty()
					|| !text(account, "bsylxdh").equals(trim(request.param("bsylxdh"))))) {
				answer.addProperty("loginState", "0003");
			} else {
				answer = account.deepCopy();
				answer.remove("userName");
				answer.remove("password");
				answer.addProperty("loginState", "0000");
				loggedIn.add(userName);
			}
			JsonArray content = new JsonArray();
			content.add(answer);
			return StandInServer.Reply.ok("content", StandInServer.GSON.toJson(content));
		});

		// 修改密码: the old password stays on the phone (the app checks it and does not send it),
		// so only a user who has logged in may change it
		server.route("/nsfwPhone/mainActionPhone_changePassword.do", request -> {
			String userName = trim(request.param("userName"));
			JsonObject account = accounts.get(userName);
			String newPassword = request.param("newpassword");
			if (account == null) {
				return StandInServer.Reply.fail("用户不存在");
			}
			if (!loggedIn.contains(userName)) {
				return StandInServer.Reply.fail("请先登录");
			}
			if ("2".equals(trim(request.param("loginMark")))
					&& !text(account, "bsylxdh").equals(trim(request.param("bsylxdh")))) {
				return StandInServer.Reply.fail("手机号码不匹配");
			}
			if (newPassword == null || !newPassword.matches("[0-9a-zA-Z]{6,10}")) {
				return StandInServer.Reply.fail("新密码须为6-10位字母或数字");
			}
			if (newPassword.equals(account.get("password").getAsString())) {
				return StandInServer.Reply.fail("新旧密码不能相同");
			}
			account.addProperty("password", newPassword);
			return StandInServer.Reply.ok("result", true);
		});

		// 官方网站 (the app's host address, "/"): the office's home page from data.site
		server.route("/", request -> {
			JsonObject site = server.data.getAsJsonObject("site");
			String name = escape(text(site, "name"));
			return StandInServer.Reply.html("<html><head><meta charset=\"UTF-8\"><title>" + name + "</title></head><body>"
					+ "<h1>" + name + "</h1>"
					+ "<p>服务热线：" + escape(text(site, "hotline")) + "</p>"
					+ "<p>办公地址：" + escape(text(site, "address")) + "</p>"
					+ "<p>办公时间：" + escape(text(site, "hours")) + "</p>"
					+ "</body></html>");
		});

		// 站内搜索: the news items of every column whose title contains searchTitle
		server.route("/nsfwPhone/mainActionPhone_searchAll.do", request -> {
			String searchTitle = trim(request.param("searchTitle"));
			if (searchTitle.isEmpty()) {
				return StandInServer.Reply.fail("请输入搜索名称");
			}
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			List<String> ids = new ArrayList<String>();
			JsonObject news = server.data.getAsJsonObject("news");
			if (news != null) {
				for (Map.Entry<String, JsonElement> column : news.entrySet()) {
					for (JsonElement e : column.getValue().getAsJsonArray()) {
						JsonObject item = e.getAsJsonObject();
						String id = text(item, "id");
						if (text(item, "title").contains(searchTitle) && !ids.contains(id)) {
							ids.add(id);
							Map<String, String> found = new LinkedHashMap<String, String>();
							found.put("id", id);
							found.put("title", text(item, "title"));
							found.put("url", server.address() + "/policyNews/policyNews_findANotice.do?fromType=1&id=" + id);
							if (item.has("time")) {
								found.put("time", text(item, "time"));
							}
							list.add(found);
						}
					}
				}
			}
			return StandInServer.Reply.ok("list", list);
		});
	}

	private static String escape(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String trim(String value) {
		return value == null ? "" : value.trim();
	}

	private static String text(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}
}
