package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Properties;
import java.util.concurrent.Executors;

/**
 * Stand-in for the content server the app reads (none can be had here), on this machine only.
 * GET answers the data folder's file at the request path, the query string aside, or 404.
 * POST, as WebServiceToken and WebServiceTokenss send it, first asks for Basic credentials, then checks
 * them against the ones that the data folder's credentials.properties sets for the path
 * (path=user:password): wrong ones are asked for again; right ones get the file at the path where there
 * is one, else a token made afresh for each call.
 * Run: java stubs/contentserver/ContentServer.java PORT DATA_FOLDER
 */
public class ContentServer implements HttpHandler {
    private final File data;
    private final SecureRandom random = new SecureRandom();

    private ContentServer(File data) {
        this.data = data;
    }

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new ContentServer(data));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + args[1] + " on http://localhost:" + args[0] + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(data, path);
        if (exchange.getRequestMethod().equals("POST")) {
            Properties credentials = new Properties();
            try (Reader reader = new FileReader(new File(data, "credentials.properties"), StandardCharsets.UTF_8)) {
                credentials.load(reader);
            }
            String expected = credentials.getProperty(path);
            String given = exchange.getRequestHeaders().getFirst("Authorization");
            if (expected == null || given == null || !given.equals("Basic "
                    + Base64.getEncoder().encodeToString(expected.getBytes(StandardCharsets.UTF_8)))) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"content\"");
                send(exchange, 401, "text/plain", new byte[0]);
                return;
            } else if (!file.isFile()) {
                send(exchange, 200, "text/plain", new BigInteger(64, random).toString(16).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        // GET, and a POST with the right credentials to a path that has a file
        if (file.isFile()) {
            send(exchange, 200, type(path), Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static String type(String path) {
        if (path.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return path.endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
