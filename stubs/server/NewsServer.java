package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the news server: serves the app's actions on this machine from news.json beside
 * this file. Linked items are listed under their "parent"; an item's linkedDataId names its
 * children or its news column ("mid"). Answers use the InfoModel envelope.
 * Run alone: NewsServer PORT.
 */
public class NewsServer {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	/** Starts on the loopback address; port 0 takes a free port (see getAddress().getPort()). */
	public static HttpServer start(int port) throws IOException {
		JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/news.json")), StandardCharsets.UTF_8)).getAsJsonObject();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(db, exchange));
		server.start();
		return server;
	}

	private static void answer(JsonObject db, HttpExchange exchange) throws IOException {
		Map<String, String> q = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String action = exchange.getRequestURI().getPath().substring(1).toLowerCase();
		JsonElement data;
		switch (action) {
		case "general/getshowbyid":
			data = select(db.getAsJsonArray("items"), "parent", q.get("id"), false);
			break;
		case "general/getindexstyle":
			JsonObject style = new JsonObject();
			style.add("IndexFlash", byIds(db, db.getAsJsonArray("IndexFlash")));
			style.add("IndexList", byIds(db, db.getAsJsonArray("IndexList")));
			data = style;
			break;
		case "general/getshowbykey":
			data = byIds(db, db.getAsJsonObject("keys").getAsJsonArray(q.get("key")));
			break;
		case "news/gettopnewslist":
			data = select(select(db.getAsJsonArray("news"), "mid", q.get("mid"), false), "isTop", "1", false);
			break;
		case "news/getnotopnewslist":
			data = select(select(db.getAsJsonArray("news"), "mid", q.get("mid"), false), "isTop", "1", true);
			break;
		case "news/getnewslist":
			data = select(db.getAsJsonArray("news"), "mid", q.get("mid"), false);
			break;
		case "news/detail":
			JsonObject news = select(db.getAsJsonArray("news"), "id", q.get("id"), false).get(0).getAsJsonObject();
			send(exchange, 200, "text/html", "<html><body><h1>" + news.get("title").getAsString() + "</h1><p>" + news.get("description").getAsString() + "</p></body></html>");
			return;
		default:
			send(exchange, 404, "text/plain", "unknown action " + action);
			return;
		}
		int hasmore = 0;
		if (data.isJsonArray() && q.containsKey("pageSize")) {
			int size = Integer.parseInt(q.get("pageSize")), page = Integer.parseInt(q.getOrDefault("page", "1"));
			JsonArray all = data.getAsJsonArray(), part = new JsonArray();
			for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) part.add(all.get(i));
			hasmore = all.size() > page * size ? 1 : 0;
			data = part;
		}
		JsonObject envelope = new JsonObject();
		envelope.addProperty("status", 1);
		envelope.addProperty("msg", "");
		envelope.addProperty("hasmore", hasmore);
		envelope.add("data", data);
		send(exchange, 200, "application/json", new Gson().toJson(envelope));
	}

	/** The entries whose field equals value (or, with not, differs from it). */
	private static JsonArray select(JsonArray all, String field, String value, boolean not) {
		JsonArray out = new JsonArray();
		for (JsonElement e : all) {
			JsonElement f = e.getAsJsonObject().get(field);
			if ((f != null && f.getAsString().equals(value)) != not) out.add(e);
		}
		return out;
	}

	private static JsonArray byIds(JsonObject db, JsonArray ids) {
		JsonArray out = new JsonArray();
		for (JsonElement id : ids) out.addAll(select(db.getAsJsonArray("items"), "id", id.getAsString(), false));
		return out;
	}

	private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
