package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

/**
 * The stand-in server's calls of the 业务办理 tab: expert appointments (ZJYY), training
 * enrolment (PXBM), hall appointments (YYBS), questionnaires, the tax calendar, the hall queues
 * (findQueue on the queue service) and the hall WiFi page. Experts, courses, slots, queues,
 * deadlines and questionnaires come from data (business.json); bookings, sign-ins, ratings,
 * enrolments and answers are kept per taxpayer (nsrnm) and go back to the seed on reset.
 * The app names the user by yyUserID = the login name (data.taxpayers[].userName).
 */
public class BusinessApi {

	static final String P = "/nsfwPhone/mainActionPhone_";
	static final String PHONE = "1\\d{10}";
	/** 每个月最多取消预约的次数 (the apply screens tell the user so) */
	static final int CANCELS_PER_MONTH = 2;

	/** 一条专家预约 / 培训报名: user is the nsrnm */
	public static class Booking {
		public String slot;
		public String user;
		public String name;
		public String phone;
		public String date;
		public int count;
		public boolean signed;
		/** the code scanned at sign-in */
		public String signCode;
		public boolean rated;
		public String ratingText;
		public int stars;
	}

	/** 一条预约办税 */
	public static class HallBooking {
		public String office;
		public String business;
		public String time;
		public String code;
		public String person;
		public String phone;
		public String enterprise;
	}

	/** What the server has stored since the last reset. */
	public static class State {
		public final List<Booking> zjyy = new ArrayList<Booking>();
		public final List<Booking> pxbm = new ArrayList<Booking>();
		/** by nsrnm */
		public final Map<String, HallBooking> yybs = new LinkedHashMap<String, HallBooking>();
		/** the questionnaires as submitted */
		public final List<JsonObject> answers = new ArrayList<JsonObject>();
	}

	private static State state;

	/** The stored state (for the tests). */
	public static State state() {
		return state;
	}

	static void register(final StandInServer server) {
		final JsonObject data = server.data;
		final Map<String, String> taxpayers = new HashMap<String, String>();
		if (data.has("taxpayers")) {
			for (JsonElement e : data.getAsJsonArray("taxpayers")) {
				taxpayers.put(e.getAsJsonObject().get("userName").getAsString(), e.getAsJsonObject().get("nsrnm").getAsString());
			}
		}
		final Map<String, Integer> cancels = new HashMap<String, Integer>();
		state = new State();

		registerZjyy(server, data.getAsJsonObject("zjyy"), taxpayers, cancels);
		registerPxbm(server, data.getAsJsonObject("pxbm"), taxpayers, cancels);
		registerYybs(server, data.getAsJsonObject("yybs"), taxpayers, cancels);
		registerQuestionnaires(server, data.getAsJsonObject("questionnaires"), taxpayers);

		final JsonArray queues = data.getAsJsonArray("queues");
		server.route("/FXTaxServer/services/user/findQueue", request -> {
			String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + ".0";
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (JsonElement e : queues) {
				JsonObject q = e.getAsJsonObject();
				int waiting = q.get("waiting").getAsInt();
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("revenueno", q.get("revenueno").getAsString());
				item.put("busno", q.get("busno").getAsString());
				item.put("pos", String.valueOf(waiting));
				item.put("timeleft", waiting * q.get("minutes").getAsInt() + "分钟");
				item.put("curtime", now);
				list.add(item);
			}
			Map<String, Object> body = new LinkedHashMap<String, Object>();
			body.put("resCode", 200);
			body.put("reason", "");
			body.put("taxInfo", list);
			return Reply.json(body);
		});

		final JsonArray deadlines = data.getAsJsonObject("calendar").getAsJsonArray("deadline_days");
		server.route(P + "get_calendar.do", request -> {
			// 今年和明年每个月的申报期限
			int year = Calendar.getInstance().get(Calendar.YEAR);
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (int y = year; y <= year + 1; y++) {
				for (int m = 0; m < 12; m++) {
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					item.put("date", String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, deadlines.get(m).getAsInt()));
					list.add(item);
				}
			}
			return Reply.ok("date_list", list);
		});

		server.route("/goWeb.html", request -> Reply.html("<html><head><meta charset=\"utf-8\"><title>大厅WiFi</title></head>"
				+ "<body><h3>办税服务厅免费WiFi</h3><p>网络名称：" + data.getAsJsonObject("yybs").getAsJsonArray("offices").get(0).getAsString()
				+ "-WiFi</p><p>连接后打开浏览器，输入手机号码获取验证码即可上网。</p></body></html>"));
	}

	/** The nsrnm of the logged-in user the app names, or null. */
	static String user(Map<String, String> taxpayers, Request request) {
		String id = request.param("yyUserID");
		return id == null ? null : taxpayers.get(id.trim());
	}

	static String month() {
		return new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
	}

	/** Counts a cancel of this user in this service; false when the month's cancels are used up. */
	static boolean cancel(Map<String, Integer> cancels, String service, String user) {
		String key = service + "/" + user + "/" + month();
		Integer done = cancels.get(key);
		if (done != null && done >= CANCELS_PER_MONTH) {
			return false;
		}
		cancels.put(key, done == null ? 1 : done + 1);
		return true;
	}

	static String str(Request request, String name) {
		String value = request.param(name);
		return value == null ? "" : value.trim();
	}

	static Booking seeded(JsonObject o, String slotKey) {
		Booking b = new Booking();
		b.slot = o.get(slotKey).getAsString();
		b.user = o.get("nsrnm").getAsString();
		b.name = o.has("appoint_name") ? o.get("appoint_name").getAsString() : o.get("enterprise_name").getAsString();
		b.phone = o.get("appoint_phone").getAsString();
		b.date = o.has("appoint_date") ? o.get("appoint_date").getAsString() : "";
		b.count = o.has("student_number") ? o.get("student_number").getAsInt() : 1;
		b.signed = o.get("signed").getAsBoolean();
		return b;
	}

	/** The user's booking that is not signed yet: each user holds at most one. */
	static Booking active(List<Booking> bookings, String user) {
		for (Booking b : bookings) {
			if (b.user.equals(user) && !b.signed) {
				return b;
			}
		}
		return null;
	}

	static Booking find(List<Booking> bookings, String user, String slot) {
		for (Booking b : bookings) {
			if (b.user.equals(user) && b.slot.equals(slot)) {
				return b;
			}
		}
		return null;
	}

	static int taken(List<Booking> bookings, String slot) {
		int n = 0;
		for (Booking b : bookings) {
			if (b.slot.equals(slot)) {
				n += b.count;
			}
		}
		return n;
	}

	/** 评价: the booking must be this user's and signed, and is rated once. */
	static Reply rate(List<Booking> bookings, String user, Request request) {
		Booking b = find(bookings, user, str(request, "id"));
		if (b == null || !b.signed) {
			return Reply.fail("签到后才能评价");
		}
		if (b.rated) {
			return Reply.fail("您已评价过，不能重复评价");
		}
		int stars = request.intParam("evaluation_star", -1);
		if (stars < 0 || stars > 5) {
			return Reply.fail("评分有误");
		}
		if (str(request, "evaluation_str").isEmpty()) {
			return Reply.fail("评价不能为空");
		}
		b.rated = true;
		b.stars = stars;
		b.ratingText = str(request, "evaluation_str");
		return Reply.ok();
	}

	// ---------------------------------------------------------------- 专家预约

	static void registerZjyy(StandInServer server, JsonObject seed, final Map<String, String> taxpayers,
			final Map<String, Integer> cancels) {
		final Map<String, JsonObject> experts = new LinkedHashMap<String, JsonObject>();
		for (JsonElement e : seed.getAsJsonArray("experts")) {
			experts.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
		}
		final List<Booking> bookings = state.zjyy;
		for (JsonElement e : seed.getAsJsonArray("bookings")) {
			bookings.add(seeded(e.getAsJsonObject(), "zjID"));
		}

		server.route(P + "getZJYYList.do", request -> {
			String user = user(taxpayers, request);
			if (user == null) {
				return Reply.fail("请先登录");
			}
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (JsonObject expert : experts.values()) {
				String id = expert.get("id").getAsString();
				Booking mine = find(bookings, user, id);
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("id", id);
				item.put("name", expert.get("name").getAsString());
				item.put("date", expert.get("date").getAsString());
				item.put("category", expert.get("category").getAsString());
				item.put("isAppoint", mine != null);
				item.put("isSign", mine != null && mine.signed);
				if (mine != null) {
					item.put("appoint_name", mine.name);
					item.put("appoint_phone", mine.phone);
					item.put("appoint_date", mine.date);
				}
				list.add(item);
			}
			return Reply.ok("zjyy_list", list);
		});

		server.route(P + "ZJYY.do", request -> {
			String user = user(taxpayers, request);
			if (user == null) {
				return Reply.fail("请先登录");
			}
			JsonObject expert = experts.get(str(request, "zjID"));
			if (expert == null) {
				return Reply.fail("没有该专家的预约信息");
			}
			if (str(request, "appoint_name").isEmpty()) {
				return Reply.fail("姓名不能为空");
			}
			if (!str(request, "appoint_phone").matches(PHONE)) {
				return Reply.fail("联系方式格式错误，请输入正确的手机号");
			}
			String id = expert.get("id").getAsString();
			if (find(bookings, user, id) != null) {
				return Reply.fail("您已预约该专家，不能重复预约");
			}
			if (active(bookings, user) != null) {
				return Reply.fail("您已有一个未签到的预约，不能重复预约");
			}
			if (taken(bookings, id) >= expert.get("places").getAsInt()) {
				return Reply.ok("result", false);
			}
			Booking b = new Booking();
			b.slot = id;
			b.user = user;
			b.name = str(request, "appoint_name");
			b.phone = str(request, "appoint_phone");
			b.date = str(request, "appoint_date");
			b.count = 1;
			bookings.add(b);
			return Reply.ok("result", true);
		});

		server.route(P + "ZJYYCancel.do", request -> {
			String user = user(taxpayers, request);
			if (user == null) {
				return Reply.fail("请先登录");
			}
			Booking b = active(bookings, user);
			if (b == null) {
				return Reply.fail("您还没有可取消的预约");
			}
			if (!cancel(cancels, "zjyy", user)) {
				return Reply.fail("本月取消预约的次数已用完");
			}
			bookings.remove(b);
			return Reply.ok("result", true);
		});

		server.route(P + "ZJYYSign.do", request -> {
			String user = user(taxpayers, request);
			if (user == null) {
				return Reply.fail("请先登录");
			}
			Booking b = active(bookings, user);
			if (b == null) {
				return Reply.fail("您没有需要签到的预约");
			}
			b.signed = true;
			b.signCode = str(request, "qrcode_id");
			return Reply.ok("result", true);
		});

		server.route(P + "ZJYYEvaluation.do", request -> {
			String user = user(taxpayers, request);
			if (user == null) {
				return Reply.fail("请先登录");
			}
			return rate(bookings, user, request);
		});
	}

	// ---------------------------------------------------------------- 培训报名

	static void registerPxbm(StandInServer server, JsonObject seed, final Map<String, String> taxpayers,
			final Map<String, Integer> cancels) {
		final Map<String, JsonObject> courses = new LinkedHashMap<String, JsonObject>();
		for (JsonElement e : seed.getAsJsonArray("courses")) {
			courses.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
		}
		final List<Booking> enrolments = state.pxbm;
		for (JsonElement e : seed.getAsJsonArray("enrolments")) {
			enrolments.add(seeded(e.getAsJsonObject(), "id"));
		}

		server.route(P + "getPXBMList.do", request -> {
			String user = user(taxpayers, request);
			if (user == null) {
				return Reply.fail("请先登录");
			}
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (JsonObject course : courses.values()) {
				String id = course.get("id").getAsString();
				Booking mine = find(enrolments, user, id);
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("id", course.get("id").getAsInt());
				for (String key : new String[] { "course_name", "teaching_time", "time_of_duration", "teaching_locations",
						"teacher_name", "course_description" }) {
					item.put(key, course.get(key).getAsString());
				}
				item.put("max_number", course.get("max_number").getAsString());
				item.put("yy_number", String.valueOf(taken(enrolments, id)));
				item.put("enterprise_name", mine == null ? "" : mine.name);
				item.put("student_number", mine == null ? "" : String.valueOf(mine.count));
				item.put("contact_phone", mine == null ? "" : mine.phone);
				item.put("evaluation_str", mine == null || !mine.rated ? "" : mine.ratingText);
				item.put("evaluation_star", mine == null || !mine.rated ? "" : String.valueOf(mine.stars));
				item.put("isAppoint", mine != null);
				item.put("isSignIn", mine != null && mine.signed);
				item.put("isReviews", mine != null && mine.rated);
				list.add(item);
			}
			return Reply.ok("pxbm_list", list);
		});

		server.route(P + "PXBM.do", request -> {
			String user = user(taxpayers, request);
			if (user == null) {
				return Reply.fail("请先登录");
			}
			JsonObject course = courses.get(str(request, "id"));
			if (course == null) {
				return Reply.fail("没有该课程");
			}
			if (str(request, "enterprise_name").isEmpty()) {
				return Reply.fail("企业名称不能为空");
			}
			int count = request.intParam("student_number", 0);
			if (count <= 0) {
				return Reply.fail("听课人数有误");
			}
			if (!str(request, "appoint_phone").matches(PHONE)) {
				return Reply.fail("联系方式格式错误，请输入正确的手机号");
			}
			String id = course.get("id").getAsString();
			if (find(enrolments, user, id) != null) {
				return Reply.fail("您已报名该课程，不能重复报名");
			}
			if (active(enrolments, user) != null) {
				return Reply.fail("您已报名其他课程，请签到或取消后再报名");
			}
			if (taken(enrolments, id) + count > course.get("max_number").getAsInt()) {
				return Reply.fail("该课程剩余名额不足");
			}
			Booking b = new Booking();
			b.slot = id;
			b.user = user;
			b.name = str(request, "enterprise_name");
			b.phone = str(request, "appoint_phone");
			b.count = count;
			enrolments.add(b);
			return Reply.ok("result", true);
		});

		server.route(P + "PXBMCancel.do", request -> {
			String user = user(taxpayers, request);
			if (user == null) {
				return Reply.fail("请先登录");
			}
			Booking b = active(enrolments, user);
			if (b == null) {
				return Reply.fail("您还没有可取消的报名");
			}
			if (!cancel(cancels, "pxbm", user)) {
				return Reply.fail("本月取消预约的次数已用完");
			}
			enrolments.remove(b);
			return Reply.ok("result", true);
		});

		server.route(P + "PXBMSign.do", request -> {
			String user = user(taxpayers, request);
			if (user == null) {
				return Reply.fail("请先登录");
			}
			Booking b = active(enrolments, user);
			if (b == null) {
				return Reply.fail("您没有需要签到的课程");
			}
			b.signed = true;
			b.signCode = str(request, "qrcode_id");
			return Reply.ok("result", true);
		});

		server.route(P + "PXBMEvaluation.do", request -> {
			String user = user(taxpayers, request);
			if (user == null) {
				return Reply.fail("请先登录");
			}
			return rate(enrolments, user, request);
		});
	}

	// ---------------------------------------------------------------- 预约办税

	static void registerYybs(StandInServer server, JsonObject seed, final Map<String, String> taxpayers,
			final Map<String, Integer> cancels) {
		final JsonArray offices = seed.getAsJsonArray("offices");
		final JsonArray businesses = seed.getAsJsonArray("businesses");
		final JsonArray slots = seed.getAsJsonArray("slots");
		final Map<String, HallBooking> bookings = state.yybs;
		final int[] sequence = { 0 };

		server.route(P + "getYYBSList.do", request -> {
			String user = user(taxpayers, request);
			if (user == null) {
				return Reply.fail("请先登录");
			}
			String date = workday();
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (JsonElement office : offices) {
				for (JsonElement business : businesses) {
					List<Map<String, Object>> times = new ArrayList<Map<String, Object>>();
					for (JsonElement e : slots) {
						JsonObject slot = e.getAsJsonObject();
						String time = time(slot);
						Map<String, Object> item = new LinkedHashMap<String, Object>();
						item.put("start_time", slot.get("start_time").getAsString());
						item.put("end_time", slot.get("end_time").getAsString());
						item.put("time", time);
						item.put("rest_count", String.valueOf(slot.get("places").getAsInt()
								- booked(bookings, office.getAsString(), business.getAsString(), time)));
						times.add(item);
					}
					Map<String, Object> entry = new LinkedHashMap<String, Object>();
					entry.put("date", date);
					entry.put("tax_institute", office.getAsString());
					entry.put("business", business.getAsString());
					entry.put("detail_time_list", times);
					list.add(entry);
				}
			}
			HallBooking mine = bookings.get(user);
			return Reply.ok("isAppoint", mine != null, "codeNum", mine == null ? "" : mine.code,
					"returnTime", mine == null ? "" : date + " " + mine.time, "yybs_list", list);
		});

		server.route(P + "YYBS.do", request -> {
			String user = user(taxpayers, request);
			if (user == null) {
				return Reply.fail("请先登录");
			}
			int office = request.intParam("tax_institute", 0);
			int business = request.intParam("business", 0);
			if (office < 1 || office > offices.size() || business < 1 || business > businesses.size()) {
				return Reply.fail("请选择办税服务厅和业务");
			}
			JsonObject slot = null;
			for (JsonElement e : slots) {
				if (time(e.getAsJsonObject()).equals(str(request, "time"))) {
					slot = e.getAsJsonObject();
				}
			}
			if (slot == null) {
				return Reply.fail("请选择预约时间段");
			}
			if (str(request, "enterprise_name").isEmpty() || str(request, "contact_person").isEmpty()) {
				return Reply.fail("企业名称和联系人不能为空");
			}
			if (!str(request, "contact_phone").matches(PHONE)) {
				return Reply.fail("联系方式格式错误，请输入正确的手机号");
			}
			if (bookings.containsKey(user)) {
				return Reply.fail("您已经预约，不可重复预约");
			}
			HallBooking b = new HallBooking();
			b.office = offices.get(office - 1).getAsString();
			b.business = businesses.get(business - 1).getAsString();
			b.time = time(slot);
			if (booked(bookings, b.office, b.business, b.time) >= slot.get("places").getAsInt()) {
				return Reply.fail("该时段已经没有剩余的预约号码了");
			}
			b.code = String.format(Locale.US, "A%03d", ++sequence[0]);
			b.enterprise = str(request, "enterprise_name");
			b.person = str(request, "contact_person");
			b.phone = str(request, "contact_phone");
			bookings.put(user, b);
			return Reply.ok("result", true);
		});

		server.route(P + "YYBSCancel.do", request -> {
			String user = user(taxpayers, request);
			if (user == null) {
				return Reply.fail("请先登录");
			}
			if (!bookings.containsKey(user)) {
				return Reply.fail("您还没有预约记录,不能取消预约");
			}
			if (!cancel(cancels, "yybs", user)) {
				return Reply.fail("本月取消预约的次数已用完");
			}
			bookings.remove(user);
			return Reply.ok("result", true);
		});
	}

	static String time(JsonObject slot) {
		return slot.get("start_time").getAsString() + "-" + slot.get("end_time").getAsString();
	}

	static int booked(Map<String, HallBooking> bookings, String office, String business, String time) {
		int n = 0;
		for (HallBooking b : bookings.values()) {
			if (b.office.equals(office) && b.business.equals(business) && b.time.equals(time)) {
				n++;
			}
		}
		return n;
	}

	/** 可预约的日期: 下一个工作日 */
	static String workday() {
		Calendar day = Calendar.getInstance();
		do {
			day.add(Calendar.DAY_OF_MONTH, 1);
		} while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
	}

	// ---------------------------------------------------------------- 问卷调查

	static void registerQuestionnaires(StandInServer server, final JsonObject seed, final Map<String, String> taxpayers) {
		final Set<String> answered = new HashSet<String>();
		final List<JsonObject> answers = state.answers;

		server.route(P + "questionnaire_list.do", request -> {
			JsonArray list = seed.getAsJsonArray(str(request, "requestid"));
			if (list == null) {
				return Reply.fail("没有该类问卷");
			}
			return Reply.ok("questionnaire_list", list);
		});

		server.route(P + "questionnaire_confirm.do", request -> {
			JsonObject sent;
			try {
				sent = JsonParser.parseString(str(request, "jsonString")).getAsJsonObject();
			} catch (RuntimeException e) {
				return Reply.fail("问卷数据有误");
			}
			String id = sent.has("questionnaire_id") ? sent.get("questionnaire_id").getAsString() : "";
			JsonObject questionnaire = null;
			String category = null;
			for (Map.Entry<String, JsonElement> c : seed.entrySet()) {
				for (JsonElement q : c.getValue().getAsJsonArray()) {
					if (q.getAsJsonObject().get("questionnaire_id").getAsString().equals(id)) {
						questionnaire = q.getAsJsonObject();
						category = c.getKey();
					}
				}
			}
			if (questionnaire == null) {
				return Reply.fail("没有该问卷");
			}
			String userId = sent.has("userID") ? sent.get("userID").getAsString() : null;
			String who;
			if (userId != null) {
				if (!taxpayers.containsKey(userId)) {
					return Reply.fail("请先登录");
				}
				who = "user:" + userId;
			} else if ("100402".equals(category)) {
				return Reply.fail("有奖问卷请先登录");
			} else {
				who = "phone:" + str(request, "phone_id");
			}
			Map<String, JsonObject> given = new HashMap<String, JsonObject>();
			if (sent.has("question_list")) {
				for (JsonElement a : sent.getAsJsonArray("question_list")) {
					given.put(a.getAsJsonObject().get("id").getAsString(), a.getAsJsonObject());
				}
			}
			for (JsonElement q : questionnaire.getAsJsonArray("question_list")) {
				if (!answers(q.getAsJsonObject(), given.get(q.getAsJsonObject().get("id").getAsString()))) {
					return Reply.fail("请答完全部题目");
				}
			}
			if (!answered.add(id + "/" + who)) {
				return Reply.fail("您已提交过该问卷");
			}
			answers.add(sent);
			return Reply.ok();
		});
	}

	/** Whether the answer fits the question: a known option, options, yes/no or some text. */
	static boolean answers(JsonObject question, JsonObject answer) {
		if (answer == null || !answer.has("value") || answer.get("value").isJsonNull()) {
			return false;
		}
		String type = question.get("type").getAsString();
		if (!type.equals(answer.get("type").getAsString())) {
			return false;
		}
		String value = answer.get("value").getAsString().trim();
		Set<String> options = new HashSet<String>();
		if (question.has("data")) {
			for (JsonElement o : question.getAsJsonArray("data")) {
				options.add(o.getAsJsonObject().get("value").getAsString());
			}
		}
		if (type.equals("single")) {
			return options.contains(value);
		}
		if (type.equals("multiple")) {
			// sent as the text of a list, e.g. "[A, B]"
			String inner = value.replaceAll("^\\[|\\]$", "").trim();
			if (inner.isEmpty()) {
				return false;
			}
			for (String v : inner.split(",")) {
				if (!options.contains(v.trim())) {
					return false;
				}
			}
			return true;
		}
		if (type.equals("true_false")) {
			return value.equals("true") || value.equals("false");
		}
		return !value.isEmpty();
	}
}
