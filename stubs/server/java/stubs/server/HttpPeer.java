package stubs.server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the connectivity probes (generate_204 and the like) and the geo-IP providers:
 * "/" answers the caller's address and this peer's country as ipwho.is-style JSON (status 200),
 * every other path answers 204.
 * Start: {@code java stubs/server/java/stubs/server/HttpPeer.java [port] [country] [continent]}.
 */
public class HttpPeer implements AutoCloseable {
    public final int port;
    private final HttpServer server;

    private HttpPeer(int port, String country, String continent) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = server.getAddress().getPort();
        server.createContext("/", exchange -> {
            if (!exchange.getRequestURI().getPath().equals("/")) {
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
                return;
            }
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            byte[] body = ("{\"success\":true,\"ip\":\"" + ip + "\",\"country_code\":\"" + country
                    + "\",\"continent_code\":\"" + continent + "\",\"isp\":\"Loopback\",\"organization\":\"Loopback\","
                    + "\"connection\":{\"isp\":\"Loopback\",\"org\":\"Loopback\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Starts on the loopback port (0: any free one); the geo JSON names this country. */
    public static HttpPeer start(int port, String country, String continent) throws IOException {
        return new HttpPeer(port, country, continent);
    }

    public static void main(String[] args) throws Exception {
        HttpPeer p = start(args.length > 0 ? Integer.parseInt(args[0]) : 8204,
                args.length > 1 ? args[1] : "US", args.length > 2 ? args[2] : "NA");
        System.out.println("HTTP 204 and geo JSON on 127.0.0.1:" + p.port);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
