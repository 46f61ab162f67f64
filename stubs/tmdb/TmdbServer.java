package tmdb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TMDB web API: an HTTP server on loopback over the catalogue it ships
 * (catalogue.tsv). GET /{media}/{category} and GET /discover/{media}, each with page and an optional
 * with_genres, answer {"page", "total_pages", "total_results", "results": [{"id", "title" or "name"}]},
 * PAGE_SIZE results a page.
 */
public final class TmdbServer {
    /**
     * Five results a page here, where TMDB pages by twenty.
     */
    public static final int PAGE_SIZE = 5;
    private final List<String[]> catalogue = new ArrayList<>();
    private final HttpServer server;

    public TmdbServer() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                TmdbServer.class.getResourceAsStream("catalogue.tsv"), StandardCharsets.UTF_8))) {
            reader.lines().filter(line -> !line.startsWith("#")).forEach(line -> catalogue.add(line.split("\t")));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * No API key or bearer token is checked, while TMDB answers 401 without one.
     */
    private void answer(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        boolean discover = path.length == 2 && path[0].equals("discover");
        String media = discover ? path[1] : path[0];
        if (path.length != 2 || !(media.equals("movie") || media.equals("tv"))) {
            send(exchange, 404, "{\"status_message\":\"The resource you requested could not be found.\"}");
            return;
        }
        List<String[]> found = new ArrayList<>();
        for (String[] show : catalogue) {
            if (show[1].equals(media) && (discover || List.of(show[3].split(",")).contains(path[1]))
                    && (!query.containsKey("with_genres") || List.of(show[4].split(",")).contains(query.get("with_genres")))) {
                found.add(show);
            }
        }
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        StringBuilder results = new StringBuilder();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            String[] show = found.get(i);
            // Results carry only id and title or name, unlike TMDB's fuller result objects.
            results.append(results.length() == 0 ? "" : ",").append("{\"id\":").append(show[0])
                    .append(media.equals("movie") ? ",\"title\":\"" : ",\"name\":\"").append(show[2]).append("\"}");
        }
        send(exchange, 200, "{\"page\":" + page + ",\"total_pages\":" + ((found.size() + PAGE_SIZE - 1) / PAGE_SIZE)
                + ",\"total_results\":" + found.size() + ",\"results\":[" + results + "]}");
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
