/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * serves the six endpoints of rest/api/RestApi.kt under /api/ for the language of their "lang"
 * query parameter, from the JSON files of the data folder (data/LANG/NAME.json), and the images of
 * data/images/ under /images/. Files are read at each request; "{{base}}" in the JSON becomes this
 * server's own http://127.0.0.1:PORT. Anything else is 404.
 * Run from the project root: java stubs/backend/StubBackend.java [port] [dataDir]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public final class StubBackend {
    private static final String KEY = "/index/API_KEY_PLACEHOLDER";
    private static final Map<String, String> FILES = Map.of(
            "Home_blocks", "home.json",
            "Doing_business", "guide.json",
            "Solutions", "solutions.json",
            "categorys", "categories.json",
            "Startups", "startups.json",
            "useful_links", "useful_links.json");

    private final HttpServer server;
    private final Path dataDir;
    private final String root;

    private StubBackend(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubBackend start(Path dataDir, int port) throws IOException {
        return new StubBackend(dataDir, port);
    }

    /** The address the app's Retrofit takes as its base: http://127.0.0.1:PORT/api/ */
    public String baseUrl() {
        return root + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = null;
        if (path.startsWith("/api/") && path.endsWith(KEY)) {
            String name = FILES.get(path.substring(5, path.length() - KEY.length()));
            String lang = lang(exchange.getRequestURI().getRawQuery());
            if (name != null && lang != null) file = dataDir.resolve(lang).resolve(name);
        } else if (path.matches("/images/[A-Za-z0-9_-]+\\.png")) {
            file = dataDir.resolve("images").resolve(path.substring(8));
        }
        try (exchange) {
            if (file == null || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            if (file.toString().endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{{base}}", root)
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The "lang" query value when it is a two-letter code, else null. */
    private static String lang(String query) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            if (pair.matches("lang=[a-z]{2}")) return pair.substring(5);
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data");
        System.out.println(start(data, port).baseUrl());
    }
}
