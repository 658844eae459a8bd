// Stand-in for the outside servers the app talks to (ad config, public IP, speed-test download), on loopback.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the outside servers the app talks to, on loopback only, at a port chosen at start:
 * the ad-config endpoint (/api/ads/list, the ad ids of data/ads.json), the public-IP endpoint
 * (/ip, the caller's address as plain text) and the speed-test download (/download?bytes=N).
 * Any other path answers 404.
 */
public final class StubServer implements AutoCloseable {
    public final HttpServer http;
    /** The ad-config answer; read from ads.json at start. */
    public volatile String adsJson;

    private StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/ads.json")) {
            adsJson = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The full address of a path on this server, such as url("/ip"). */
    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        try (exchange) {
            if (path.equals("/api/ads/list")) {
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                send(exchange, 200, adsJson.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/ip")) {
                exchange.getResponseHeaders().set("Content-Type", "text/plain");
                send(exchange, 200, exchange.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/download")) {
                int bytes = query != null && query.startsWith("bytes=") ? Integer.parseInt(query.substring(6)) : 1 << 20;
                byte[] body = new byte[bytes];
                Arrays.fill(body, (byte) 'x');
                send(exchange, 200, body);
            } else {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
