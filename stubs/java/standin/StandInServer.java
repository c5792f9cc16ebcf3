package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's servers, which can't be had here: the main JSON API (nsfwPhone/...),
 * the tax-info and queue services (FXTaxServer/...), the visit-log and category service
 * (web/revenue/index.php), the chat robot (robot/ask.action) and the web pages the app opens.
 * One local HTTP server; its state lives in memory, seeded from the JSON files in stubs/data.
 * The app is pointed at it by the system property easytax.server (see Constant.server).
 * Each *Api class beside this one adds the calls of one part of the app.
 */
public class StandInServer {

	public interface Route {
		Reply handle(Request request) throws Exception;
	}

	/** A request: its path (with doubled slashes folded) and its query and form parameters. */
	public static class Request {
		public final String method;
		public final String path;
		public final Map<String, String> params;

		Request(String method, String path, Map<String, String> params) {
			this.method = method;
			this.path = path;
			this.params = params;
		}

		public String param(String name) {
			return params.get(name);
		}

		public int intParam(String name, int fallback) {
			try {
				return Integer.parseInt(params.get(name).trim());
			} catch (RuntimeException e) {
				return fallback;
			}
		}
	}

	public static class Reply {
		public final int status;
		public final String type;
		public final byte[] body;

		public Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		public static Reply json(Object body) {
			return text("application/json", GSON.toJson(body));
		}

		public static Reply html(String body) {
			return text("text/html", body);
		}

		public static Reply text(String type, String body) {
			return new Reply(200, type + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
		}

		/** The main API's answer: returnCode 200 with the given keys. */
		public static Reply ok(Object... keysAndValues) {
			Map<String, Object> body = new HashMap<String, Object>();
			body.put("returnCode", 200);
			body.put("returnMsg", "成功");
			for (int i = 0; i < keysAndValues.length; i += 2) {
				body.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
			return json(body);
		}

		/** The main API's refusal: returnCode 500 with the message to show. */
		public static Reply fail(String message) {
			Map<String, Object> body = new HashMap<String, Object>();
			body.put("returnCode", 500);
			body.put("returnMsg", message);
			return json(body);
		}
	}

	public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/** The seed: the top-level keys of every stubs/data/*.json file. */
	public final JsonObject data = new JsonObject();
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final HttpServer http;

	public StandInServer(int port) throws Exception {
		File dir = new File(System.getProperty("standin.data", "stubs/data"));
		File[] files = dir.listFiles();
		Arrays.sort(files);
		for (File file : files) {
			if (file.getName().endsWith(".json")) {
				try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
					for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
						JsonElement old = data.get(e.getKey());
						if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
							// a key that several files give (news, titles) takes the entries of all
							for (Map.Entry<String, JsonElement> inner : e.getValue().getAsJsonObject().entrySet()) {
								old.getAsJsonObject().add(inner.getKey(), inner.getValue());
							}
						} else {
							data.add(e.getKey(), e.getValue());
						}
					}
				}
			}
		}
		reset();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.start();
	}

	/** Back to the seed state: every *Api builds its state anew from data. */
	public synchronized void reset() {
		routes.clear();
		StartApi.register(this);
		LoginApi.register(this);
		BusinessApi.register(this);
		TaxInfoApi.register(this);
		NewsApi.register(this);
		InteractiveApi.register(this);
	}

	public static StandInServer start(int port) throws Exception {
		return new StandInServer(port);
	}

	/** The address to put in easytax.server. */
	public String address() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Adds a call; the path is as the app sends it, e.g. /nsfwPhone/mainActionPhone_getTitle.do. */
	public void route(String path, Route route) {
		routes.put(path, route);
	}

	private synchronized void serve(HttpExchange exchange) {
		Reply reply;
		try {
			String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
			Map<String, String> params = new HashMap<String, String>();
			parse(exchange.getRequestURI().getRawQuery(), params);
			parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
			Route route = routes.get(path);
			reply = route == null ? new Reply(404, "text/plain; charset=UTF-8", "not found".getBytes())
					: route.handle(new Request(exchange.getRequestMethod(), path, params));
		} catch (Exception e) {
			e.printStackTrace();
			reply = new Reply(500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		try {
			exchange.getResponseHeaders().set("Content-Type", reply.type);
			exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply.body);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void parse(String encoded, Map<String, String> into) throws Exception {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("stand-in server at " + server.address() + " (run the app with -Deasytax.server=" + server.address() + ")");
	}
}
