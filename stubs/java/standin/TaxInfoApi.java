package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

/**
 * The stand-in server's calls of the 信息查询 tab: the tax-info service
 * (FXTaxServer/services/taxinfo/{sz,fp,qs,wsb,wsid,wslz}, reqParam = SimpleEncrypt of the params
 * model's JSON, answered {resCode, reason, taxInfo}), the chat robot (robot/ask.action, XML) and
 * the invoice-check page (fxcx/cx_dzfp.jsp). Records and the robot's question table come from
 * stubs/data/taxinfo.json; dates written there as ${yyyyMM+N}, ${yyyy-MM+N} (months from now) or
 * ${yyyy-MM-dd+N} (days from now) are filled in relative to today.
 */
public class TaxInfoApi {

	private static final String BASE = "/FXTaxServer/services/taxinfo/";
	private static final Map<String, String> NAMES = new LinkedHashMap<String, String>();
	static {
		NAMES.put("nsrnm", "纳税人内码");
		NAMES.put("from_date", "起始月份");
		NAMES.put("to_date", "截止月份");
		NAMES.put("wsh", "文书号");
	}
	private static final Pattern DATE = Pattern.compile("\\$\\{([yMd-]*[yMd])([+-]\\d+)\\}");

	static void register(StandInServer server) {
		final JsonObject taxinfo = filled(server.data.getAsJsonObject("taxinfo")).getAsJsonObject();
		final JsonObject robot = server.data.getAsJsonObject("robot");

		// 税种核定: records of nsrnm whose 可申报月份 is not before from_date
		server.route(BASE + "sz", request -> query(request, new String[] { "from_date", "nsrnm" }, params -> {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject item : records(taxinfo, "sz", params.get("nsrnm"))) {
				if (item.get("kssbny").getAsString().compareTo(params.get("from_date")) >= 0) {
					found.add(item);
				}
			}
			return found;
		}));
		server.route(BASE + "fp", request -> query(request, new String[] { "nsrnm" },
				params -> records(taxinfo, "fp", params.get("nsrnm"))));
		server.route(BASE + "qs", request -> query(request, new String[] { "nsrnm" },
				params -> records(taxinfo, "qs", params.get("nsrnm"))));
		server.route(BASE + "wsid", request -> query(request, new String[] { "nsrnm" },
				params -> records(taxinfo, "wsid", params.get("nsrnm"))));
		// 未申报: items of nsrnm whose period lies between the two months (in either order)
		server.route(BASE + "wsb", request -> query(request, new String[] { "nsrnm", "from_date", "to_date" }, params -> {
			String from = params.get("from_date"), to = params.get("to_date");
			if (!from.matches("\\d{6}") || !to.matches("\\d{6}")) {
				throw new Refusal("查询月份格式不正确");
			}
			String low = from.compareTo(to) <= 0 ? from : to, high = from.compareTo(to) <= 0 ? to : from;
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject item : records(taxinfo, "wsb", params.get("nsrnm"))) {
				String month = item.get("ssrq").getAsString().replace("-", "").substring(0, 6);
				if (month.compareTo(low) >= 0 && month.compareTo(high) <= 0) {
					found.add(item);
				}
			}
			return found;
		}));
		// 文书流转: the steps of document wsh, by date
		server.route(BASE + "wslz", request -> query(request, new String[] { "wsh" }, params -> {
			List<JsonObject> steps = records(taxinfo, "wslz", params.get("wsh"));
			steps.sort(Comparator.comparing(step -> step.get("blrq").getAsString()));
			return steps;
		}));

		server.route("/robot/ask.action", request -> ask(robot, request.param("question")));
		server.route("/fxcx/cx_dzfp.jsp", request -> invoicePage(taxinfo.getAsJsonArray("invoices"), request));
	}

	interface Query {
		List<JsonObject> run(Map<String, String> params) throws Refusal;
	}

	static class Refusal extends Exception {
		private static final long serialVersionUID = 1L;

		Refusal(String reason) {
			super(reason);
		}
	}

	/**
	 * Decodes reqParam, checks the keys and the sign (MD5 of "k1 = v1+ k2 = v2..." in the order
	 * the app's params models use), then answers the query's records or the refusal's reason.
	 */
	private static Reply query(Request request, String[] signed, Query query) {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		try {
			JsonObject json = decode(request.param("reqParam"));
			Map<String, String> params = new LinkedHashMap<String, String>();
			StringBuilder plain = new StringBuilder();
			for (String key : signed) {
				JsonElement value = json.get(key);
				if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
					throw new Refusal("缺少" + NAMES.get(key));
				}
				params.put(key, value.getAsString());
				plain.append(plain.length() == 0 ? "" : "+ ").append(key).append(" = ").append(value.getAsString());
			}
			JsonElement sign = json.get("sign");
			if (sign == null || !md5(plain.toString()).equals(sign.getAsString())) {
				throw new Refusal("签名校验失败");
			}
			List<JsonObject> records = query.run(params);
			body.put("resCode", 200);
			body.put("reason", "");
			body.put("taxInfo", records);
		} catch (Refusal e) {
			body.put("resCode", 500);
			body.put("reason", e.getMessage());
		}
		return Reply.json(body);
	}

	/** Undoes SimpleEncrypt: URL-safe Base64, then each byte XOR 0x5A, UTF-8 JSON. */
	private static JsonObject decode(String reqParam) throws Refusal {
		if (reqParam == null || reqParam.isEmpty()) {
			throw new Refusal("缺少请求参数");
		}
		try {
			byte[] bytes = Base64.getUrlDecoder().decode(reqParam.trim());
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] ^= 0x5A;
			}
			return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (RuntimeException e) {
			throw new Refusal("请求参数无法解析");
		}
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The records of one kind kept under a key (nsrnm, or wsh for wslz); none for an unknown key. */
	private static List<JsonObject> records(JsonObject taxinfo, String kind, String key) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		JsonArray items = taxinfo.getAsJsonObject(kind).getAsJsonArray(key);
		if (items != null) {
			for (JsonElement item : items) {
				list.add(item.getAsJsonObject().deepCopy());
			}
		}
		return list;
	}

	/** A copy of the seed with the relative dates filled in. */
	private static JsonElement filled(JsonElement element) {
		if (element.isJsonObject()) {
			JsonObject copy = new JsonObject();
			for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
				copy.add(e.getKey(), filled(e.getValue()));
			}
			return copy;
		}
		if (element.isJsonArray()) {
			JsonArray copy = new JsonArray();
			for (JsonElement e : element.getAsJsonArray()) {
				copy.add(filled(e));
			}
			return copy;
		}
		if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
			Matcher m = DATE.matcher(element.getAsString());
			StringBuffer out = new StringBuffer();
			while (m.find()) {
				Calendar c = Calendar.getInstance();
				int offset = Integer.parseInt(m.group(2).replace("+", ""));
				c.add(m.group(1).endsWith("d") ? Calendar.DAY_OF_MONTH : Calendar.MONTH, offset);
				m.appendReplacement(out, new SimpleDateFormat(m.group(1)).format(c.getTime()));
			}
			m.appendTail(out);
			return new com.google.gson.JsonPrimitive(out.toString());
		}
		return element;
	}

	/**
	 * The robot: a question matching an entry of the table (its text, or one of its keywords
	 * within the question) gets that entry's answer and related questions; anything else gets the
	 * default answer with the table's first questions as suggestions.
	 */
	private static Reply ask(JsonObject robot, String question) {
		String q = question == null ? "" : question.trim();
		JsonObject best = null;
		double similarity = 0;
		for (JsonElement e : robot.getAsJsonArray("faq")) {
			JsonObject entry = e.getAsJsonObject();
			if (entry.get("question").getAsString().equals(q)) {
				best = entry;
				similarity = 1;
				break;
			}
			for (JsonElement keyword : entry.getAsJsonArray("keywords")) {
				if (similarity < 0.8 && !q.isEmpty() && q.contains(keyword.getAsString())) {
					best = entry;
					similarity = 0.8;
				}
			}
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Response>");
		List<String> related = new ArrayList<String>();
		if (best != null) {
			xml.append("<Type>1</Type><Content>").append(escape(best.get("answer").getAsString())).append("</Content>");
			xml.append("<NodeId>").append(escape(best.get("id").getAsString())).append("</NodeId>");
			xml.append("<ModuleId>faq</ModuleId><Similarity>").append(similarity).append("</Similarity>");
			for (JsonElement r : best.getAsJsonArray("related")) {
				related.add(r.getAsString());
			}
		} else {
			xml.append("<Type>0</Type><Content>").append(escape(robot.get("default").getAsString())).append("</Content>");
			xml.append("<NodeId>0</NodeId><ModuleId>default</ModuleId><Similarity>0</Similarity>");
			JsonArray faq = robot.getAsJsonArray("faq");
			for (int i = 0; i < faq.size() && i < 3; i++) {
				related.add(faq.get(i).getAsJsonObject().get("question").getAsString());
			}
		}
		if (!related.isEmpty()) {
			xml.append("<RelatedQuestions>");
			for (String r : related) {
				xml.append("<Question>").append(escape(r)).append("</Question>");
			}
			xml.append("</RelatedQuestions>");
		}
		return Reply.text("text/xml", xml.append("</Response>").toString());
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** 发票信息查询: the form, and the invoice found by 发票代码 + 发票号码 when they are given. */
	private static Reply invoicePage(JsonArray invoices, Request request) {
		String fpdm = request.param("fpdm"), fphm = request.param("fphm");
		StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>发票信息查询</title></head><body>"
				+ "<h3>发票信息查询</h3><form method=\"get\" action=\"cx_dzfp.jsp\">"
				+ "发票代码 <input name=\"fpdm\" value=\"" + attr(fpdm) + "\"><br>"
				+ "发票号码 <input name=\"fphm\" value=\"" + attr(fphm) + "\"><br>"
				+ "<input type=\"submit\" value=\"查询\"></form>");
		if (fpdm != null || fphm != null) {
			JsonObject found = null;
			for (JsonElement e : invoices) {
				JsonObject invoice = e.getAsJsonObject();
				if (invoice.get("fpdm").getAsString().equals(fpdm) && invoice.get("fphm").getAsString().equals(fphm)) {
					found = invoice;
				}
			}
			if (found == null) {
				html.append("<p id=\"result\">未查到该发票，请核对发票代码和号码。</p>");
			} else {
				html.append("<table id=\"result\"><tr><td>销售方</td><td>").append(attr(found.get("xfmc").getAsString()))
						.append("</td></tr><tr><td>开票日期</td><td>").append(attr(found.get("kprq").getAsString()))
						.append("</td></tr><tr><td>金额</td><td>").append(attr(found.get("je").getAsString()))
						.append("</td></tr></table>");
			}
		}
		return Reply.html(html.append("</body></html>").toString());
	}

	private static String attr(String s) {
		return s == null ? "" : escape(s).replace("\"", "&quot;");
	}
}
