// Stand-in for the maker's servers (software subscription billing, shop statistics, diagnostic log upload):
// one small loopback HTTP server for the tests and the start. Billing always answers unpaid.
package com.renvenix.stub;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipInputStream;

public class StubServer {
	private final HttpServer server;
	/** serial number -> orders as JSON objects, put in only by a test's own call */
	private final Map<String, List<String>> orders = new ConcurrentHashMap<>();
	/** the query of each stored upload */
	public final List<Map<String, String>> uploads = new CopyOnWriteArrayList<>();

	public StubServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/cy/user", exchange -> {
			String serialNo = query(exchange).getOrDefault("serialNo", "");
			reply(exchange, "{\"getCyUserResult\":" + (serialNo.isEmpty() ? "{\"code\":401}"
					: "{\"code\":0,\"userType\":0,\"token\":\"" + UUID.randomUUID() + "\"}") + "}");
		});
		server.createContext("/cy/orders", exchange -> {
			List<String> list = orders.get(query(exchange).getOrDefault("serialNo", ""));
			reply(exchange, "{\"cyOrderInfoListResult\":" + (list == null ? "{\"code\":405}"
					: "{\"code\":0,\"cyOrderInfoList\":" + list + "}") + "}");
		});
		server.createContext("/shop/statistics", exchange -> {
			String userId = query(exchange).getOrDefault("user_id", "");
			long count = Files.readAllLines(Paths.get("stubs/server/cart.txt")).stream()
					.filter(line -> line.startsWith(userId + " ")).count();
			reply(exchange, "{\"code\":0,\"data\":" + count + "}");
		});
		server.createContext("/feedback/upload", exchange -> {
			int entries = 0;
			try (ZipInputStream zip = new ZipInputStream(exchange.getRequestBody())) {
				while (zip.getNextEntry() != null) {
					entries++;
				}
			}
			if (entries > 0) {
				uploads.add(query(exchange));
			}
			reply(exchange, "{\"code\":" + (entries > 0 ? 0 : 1) + "}");
		});
		server.start();
	}

	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	public void addOrder(String serialNo, int orderState, String launchOrderNo) {
		orders.computeIfAbsent(serialNo, key -> new ArrayList<>())
				.add("{\"orderState\":" + orderState + ",\"launchOrderNo\":\"" + launchOrderNo + "\"}");
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> map = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			map.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return map;
	}

	private static void reply(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
