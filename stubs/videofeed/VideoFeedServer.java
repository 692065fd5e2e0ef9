// Stand-in for the video site's search feed and thumbnails, which can't be reached here: a small local
// HTTP server. /feeds/api/videos searches catalogue.tsv (id, title, duration) by the words of q and
// answers the JSON-C shape {"data":{"items":[...]}}; /vi/<id>/0.jpg serves thumbnail.png.
// The host names are pointed at this machine by the hosts file that the test run names.
package videofeed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VideoFeedServer {
	private final HttpServer server;
	private final List<String> catalogue;
	private final byte[] thumbnail;

	public VideoFeedServer(int port, File folder) throws IOException {
		catalogue = Files.readAllLines(new File(folder, "catalogue.tsv").toPath(), StandardCharsets.UTF_8);
		thumbnail = Files.readAllBytes(new File(folder, "thumbnail.png").toPath());
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/feeds/api/videos", this::search);
		server.createContext("/vi/", exchange -> send(exchange, "image/png", thumbnail));
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void search(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		int max = Integer.parseInt(params.getOrDefault("max-results", "25"));
		String[] words = params.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
		StringBuilder items = new StringBuilder();
		int found = 0;
		for (String line : catalogue) {
			String[] video = line.split("\t");
			if (video.length < 3 || found == max || !matches(video[1].toLowerCase(Locale.ROOT), words))
				continue;
			items.append(found++ == 0 ? "" : ",").append("{\"id\":").append(quote(video[0])).append(",\"title\":")
					.append(quote(video[1])).append(",\"duration\":").append(video[2]).append('}');
		}
		send(exchange, "application/json", ("{\"data\":{\"items\":[" + items + "]}}").getBytes(StandardCharsets.UTF_8));
	}

	/** A title matches when it holds any of the query's words. */
	private static boolean matches(String title, String[] words) {
		for (String word : words)
			if (!word.isEmpty() && title.contains(word))
				return true;
		return false;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
