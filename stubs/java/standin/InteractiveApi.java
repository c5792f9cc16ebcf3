package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's calls of the 交互中心 tab (see StandInServer): the organisations of each
 * kind (get_Organization_list: 3002 机构一览, 3003 服务单位, 3004 权益维护) and their pictures, and the
 * advice threads of a taxpayer (initAllAdvice, saveOrUpdateAdvice, countAdvice). Seed:
 * data.organizations and data.advice (stubs/data/interactive.json); new threads and follow-ups are
 * kept in memory.
 */
class InteractiveApi {

	/** The author of the tax office's replies; countAdvice counts these. */
	static final String OFFICE = "税务机关";

	static void register(StandInServer server) {
		final JsonObject organizations = server.data.has("organizations")
				? server.data.getAsJsonObject("organizations").deepCopy() : new JsonObject();
		final JsonArray threads = server.data.has("advice") ? server.data.getAsJsonArray("advice").deepCopy() : new JsonArray();
		final JsonArray taxpayers = server.data.has("taxpayers") ? server.data.getAsJsonArray("taxpayers") : new JsonArray();
		final int[] lastId = { 0 };
		for (JsonElement e : threads) {
			lastId[0] = Math.max(lastId[0], Integer.parseInt(text(e.getAsJsonObject(), "adviceId")));
		}

		server.route("/nsfwPhone/mainActionPhone_get_Organization_list.do", request -> {
			int kind = request.intParam("requestid", -1);
			int pageNum = request.intParam("pageNum", -1);
			int pageCount = request.intParam("pageCount", -1);
			if (kind < 0) {
				return StandInServer.Reply.fail("机构类型有误");
			}
			if (pageNum < 1) {
				return StandInServer.Reply.fail("页码有误");
			}
			JsonArray all = organizations.has(String.valueOf(kind)) ? organizations.getAsJsonArray(String.valueOf(kind)) : new JsonArray();
			int total = all.size();
			// pageCount -1 (or 0): everything on one page
			int size = pageCount > 0 ? pageCount : Math.max(total, 1);
			int totalPage = (total + size - 1) / size;
			JsonArray page = new JsonArray();
			for (int i = (pageNum - 1) * size; i < total && i < pageNum * size; i++) {
				page.add(all.get(i).deepCopy());
			}
			return StandInServer.Reply.ok("page_num", total == 0 ? 0 : pageNum, "total_page", totalPage,
					"total_number", total, "Organization_lsit", page);
		});

		// each organisation's picture, at the path its record gives
		for (String kind : organizations.keySet()) {
			for (JsonElement e : organizations.getAsJsonArray(kind)) {
				final JsonObject org = e.getAsJsonObject();
				String path = text(org, "path");
				if (!path.isEmpty()) {
					final int colour = 0x204060 + (Math.abs((kind + text(org, "id")).hashCode()) % 0x9F9F9F);
					server.route("/" + path.replaceAll("^/+", ""), request -> new StandInServer.Reply(200, "image/png", png(160, 90, colour)));
				}
			}
		}

		server.route("/nsfwPhone/mainActionPhone_initAllAdvice.do", request -> {
			String user = request.param("userID");
			if (!known(taxpayers, user)) {
				return StandInServer.Reply.fail("请先登录");
			}
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonElement e : threads) {
				if (user.equals(text(e.getAsJsonObject(), "userID"))) {
					mine.add(e.getAsJsonObject());
				}
			}
			// newest first
			mine.sort((a, b) -> {
				int byTime = text(b, "createTime").compareTo(text(a, "createTime"));
				return byTime != 0 ? byTime : Integer.parseInt(text(b, "adviceId")) - Integer.parseInt(text(a, "adviceId"));
			});
			JsonArray revert = new JsonArray();
			for (JsonObject thread : mine) {
				JsonObject out = new JsonObject();
				out.addProperty("adviceId", text(thread, "adviceId"));
				out.addProperty("wtms", text(thread, "wtms"));
				out.addProperty("createTime", text(thread, "createTime"));
				out.add("revertMessage", thread.getAsJsonArray("revertMessage").deepCopy());
				revert.add(out);
			}
			return StandInServer.Reply.ok("revert", revert);
		});

		server.route("/nsfwPhone/mainActionPhone_saveOrUpdateAdvice.do", request -> {
			String user = request.param("userID");
			String name = request.param("userName");
			String message = request.param("message");
			String adviceId = request.param("adviceId");
			if (!known(taxpayers, user)) {
				return StandInServer.Reply.fail("请先登录");
			}
			if (message == null || message.trim().isEmpty()) {
				return StandInServer.Reply.fail("咨询内容不能为空");
			}
			String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			if (adviceId == null || adviceId.trim().isEmpty()) {
				// a new question
				JsonObject thread = new JsonObject();
				thread.addProperty("adviceId", String.valueOf(++lastId[0]));
				thread.addProperty("userID", user);
				thread.addProperty("userName", name == null ? "" : name);
				thread.addProperty("wtms", message.trim());
				thread.addProperty("createTime", now);
				thread.add("revertMessage", new JsonArray());
				threads.add(thread);
				return StandInServer.Reply.ok("result", true);
			}
			for (JsonElement e : threads) {
				JsonObject thread = e.getAsJsonObject();
				if (adviceId.trim().equals(text(thread, "adviceId")) && user.equals(text(thread, "userID"))) {
					// a follow-up on the user's own thread
					JsonObject item = new JsonObject();
					item.addProperty("author", name == null || name.isEmpty() ? user : name);
					item.addProperty("content", message.trim());
					item.addProperty("createTime", now);
					thread.getAsJsonArray("revertMessage").add(item);
					return StandInServer.Reply.ok("result", true);
				}
			}
			return StandInServer.Reply.fail("没有找到该咨询");
		});

		server.route("/nsfwPhone/mainActionPhone_countAdvice.do", request -> {
			String user = request.param("userID");
			if (!known(taxpayers, user)) {
				return StandInServer.Reply.fail("请先登录");
			}
			// the tax office's replies in the user's threads
			int replies = 0;
			for (JsonElement e : threads) {
				JsonObject thread = e.getAsJsonObject();
				if (user.equals(text(thread, "userID"))) {
					for (JsonElement item : thread.getAsJsonArray("revertMessage")) {
						if (OFFICE.equals(text(item.getAsJsonObject(), "author"))) {
							replies++;
						}
					}
				}
			}
			return StandInServer.Reply.ok("result", replies);
		});
	}

	/** A seeded taxpayer's login name (data.taxpayers, stubs/data/login.json). */
	private static boolean known(JsonArray taxpayers, String user) {
		for (JsonElement e : taxpayers) {
			if (text(e.getAsJsonObject(), "userName").equals(user)) {
				return true;
			}
		}
		return false;
	}

	private static String text(JsonObject item, String key) {
		return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : "";
	}

	/** A plain PNG of one colour. */
	static byte[] png(int width, int height, int rgb) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			for (int y = 0; y < height; y++) {
				z.write(0);
				for (int x = 0; x < width; x++) {
					z.write(rgb >> 16 & 0xFF);
					z.write(rgb >> 8 & 0xFF);
					z.write(rgb & 0xFF);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(out);
		data.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(header);
		h.writeInt(width);
		h.writeInt(height);
		h.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(data, "IHDR", header.toByteArray());
		chunk(data, "IDAT", raw.toByteArray());
		chunk(data, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
		byte[] name = type.getBytes("US-ASCII");
		out.writeInt(body.length);
		out.write(name);
		out.write(body);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(body);
		out.writeInt((int) crc.getValue());
	}
}
