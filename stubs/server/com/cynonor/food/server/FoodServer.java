// Stand-in for the app's own backend, which cannot be had here: a small working replacement on the
// JDK's HttpServer with Gson. State lives in memory, seeded from data.json beside this file; every
// answer is computed from the request and that state. Routes are "/api/<MyUrl method name>"; paths
// under "/sns/" are WeChat's web API (see WeChat).
package com.cynonor.food.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class FoodServer {

	public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	/** One API call: the JSON body, the ticket from the query, and what the reply adds. */
	public interface Route {
		Object handle(Call call);
	}

	/** A refusal: the reply's errorcode and errormsg. */
	public static class Fail extends RuntimeException {
		final int code;
		/** The reply's data, null unless the route sets it. */
		public Object data;

		public Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	public class Call {
		public final JsonObject body;
		public final String ticket;
		/** host:port as the app reached this server, for links it answers. */
		public final String host;
		/** Keys the reply carries beside errorcode, errormsg and data. */
		public final Map<String, Object> top = new HashMap<>();
		public String message = "success";

		Call(JsonObject body, String ticket, String host) {
			this.body = body;
			this.ticket = ticket;
			this.host = host;
		}

		/** The logged-in user that the ticket names; 1101 when there is none. */
		public Accounts.Customer user() {
			Accounts.Customer c = ticket == null ? null : accounts.byTicket(ticket);
			if (c == null) {
				throw new Fail(1101, "请重新登录");
			}
			return c;
		}

		public String str(String key) {
			JsonElement e = body.get(key);
			return e == null || e.isJsonNull() ? null : e.getAsString();
		}

		public int num(String key, int fallback) {
			JsonElement e = body.get(key);
			return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? fallback : e.getAsInt();
		}

		/** The page of a list that pageNo and pageSize ask for (pages count from 1). */
		public <T> List<T> page(List<T> all) {
			int size = Math.max(1, num("pageSize", 30));
			int from = (Math.max(1, num("pageNo", 1)) - 1) * size;
			top.put("total", all.size());
			return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
		}
	}

	private final HttpServer http;
	private final Map<String, Route> routes = new HashMap<>();
	public final JsonObject data;
	public final Accounts accounts;
	public final Home home;
	public final Shops shops;
	public final Points points;
	public final Reviews reviews;
	public final Orders orders;
	public final Cars cars;
	public final WeChat wechat = new WeChat();

	public FoodServer(int port) throws IOException {
		try (InputStream in = FoodServer.class.getResourceAsStream("data.json")) {
			data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		accounts = new Accounts(this);
		home = new Home(this);
		shops = new Shops(this);
		points = new Points(this);
		reviews = new Reviews(this);
		orders = new Orders(this);
		cars = new Cars(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.setExecutor(Executors.newCachedThreadPool());
		http.createContext("/", this::serve);
	}

	public void route(String name, Route route) {
		routes.put(name, route);
	}

	/** Starts a server on a free port of this machine. */
	public static FoodServer start() throws IOException {
		FoodServer s = new FoodServer(0);
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		FoodServer s = new FoodServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		s.http.start();
		System.out.println("food server on 127.0.0.1:" + s.port());
	}

	private synchronized byte[] answer(String path, String query, String host, byte[] body) {
		Route route = routes.get(path.substring("/api/".length()));
		JsonObject reply = new JsonObject();
		Call call = null;
		try {
			if (route == null) {
				throw new Fail(404, "没有这个接口");
			}
			String text = new String(body, StandardCharsets.UTF_8).trim();
			JsonElement json = text.isEmpty() ? null : JsonParser.parseString(text);
			call = new Call(json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(),
					param(query, "ticket"), host);
			JsonElement data = GSON.toJsonTree(route.handle(call));
			reply.addProperty("errorcode", 0);
			reply.addProperty("errormsg", call.message);
			reply.add("data", data);
			for (Map.Entry<String, Object> e : call.top.entrySet()) {
				reply.add(e.getKey(), GSON.toJsonTree(e.getValue()));
			}
		} catch (Fail f) {
			reply.addProperty("errorcode", f.code);
			reply.addProperty("errormsg", f.getMessage());
			reply.add("data", GSON.toJsonTree(f.data));
		} catch (RuntimeException e) {
			reply.addProperty("errorcode", 1);
			reply.addProperty("errormsg", "请求有误：" + e);
			reply.add("data", null);
		}
		return GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] out;
		String type;
		if (path.startsWith("/api/")) {
			// A GET is answered like a POST with an empty object.
			byte[] body = "POST".equals(ex.getRequestMethod()) ? ex.getRequestBody().readAllBytes() : new byte[0];
			out = answer(path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Host"), body);
			type = "application/json; charset=utf-8";
		} else if (path.startsWith("/sns/")) {
			out = GSON.toJson(wechat.answer(path, ex.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
			type = "application/json; charset=utf-8";
		} else if (path.endsWith(".apk")) {
			// the app's update package: this server has no real build, so it sends filler bytes
			out = new byte[256 * 1024];
			type = "application/vnd.android.package-archive";
		} else {
			out = png(path.hashCode());
			type = "image/png";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	static String param(String query, String name) {
		if (query == null) {
			return null;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(name)) {
				String v = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
				return v.isEmpty() || v.equals("null") ? null : v;
			}
		}
		return null;
	}

	public static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	public static String now() {
		return time(System.currentTimeMillis());
	}

	/** A 16x16 PNG in one colour taken from the path, so each image is a plain solid square. */
	static byte[] png(int seed) {
		int w = 16;
		byte[] raw = new byte[w * (1 + 3 * w)];
		for (int y = 0; y < w; y++) {
			for (int x = 0; x < w; x++) {
				int i = y * (1 + 3 * w) + 1 + 3 * x;
				raw[i] = (byte) (0x40 | (seed >> 16));
				raw[i + 1] = (byte) (0x40 | (seed >> 8));
				raw[i + 2] = (byte) (0x40 | seed);
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		byte[] buf = new byte[raw.length + 64];
		byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", idat);
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		int n = data.length;
		long c = crc.getValue();
		out.writeBytes(new byte[] { (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n });
		out.writeBytes(t);
		out.writeBytes(data);
		out.writeBytes(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c });
	}
}
