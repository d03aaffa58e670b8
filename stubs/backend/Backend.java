// Stand-in for the app's backend: serves the files of a folder (data.json, playlists) with their
// content type, and a fresh token, computed from the time, at /ebound_auth and /auth.
// Start: java stubs/backend/Backend.java PORT FOLDER
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class Backend {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The part that a stream address takes.
        server.createContext("/ebound_auth", exchange -> token(exchange, "?token=" + Long.toHexString(System.nanoTime())));
        // 13 characters of time in milliseconds, then that part.
        server.createContext("/auth", exchange -> token(exchange, System.currentTimeMillis() + "?token=" + Long.toHexString(System.nanoTime())));
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                answer(exchange, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
            } else {
                answer(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
            }
        });
        server.start();
        return server;
    }

    private static void token(HttpExchange exchange, String token) throws IOException {
        answer(exchange, 200, "application/json", ("{\"token\":\"" + token + "\"}").getBytes("UTF-8"));
    }

    private static String type(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "json": return "application/json";
            case "m3u": return "audio/x-mpegurl";
            case "m3u8": return "application/vnd.apple.mpegurl";
            case "xspf": return "application/xspf+xml";
            default: return "application/octet-stream";
        }
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
