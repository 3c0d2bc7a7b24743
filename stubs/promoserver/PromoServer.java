package promoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the promoted-apps server that Globals.strURL names: a small HTTP server on this
 * machine that serves the splash, exit and skip app lists, the in-house ads list, the answer to a
 * token registration and the app icons and banners, all from the files in stubs/promoserver/data.
 * In the JSON files "{base}" becomes this server's base URL.
 */
public class PromoServer {

    private static final File DATA = new File("stubs/promoserver/data");
    private static final Map<String, String> FILES = new HashMap<String, String>();

    static {
        FILES.put("/splash/1", "splash.json");
        FILES.put("/exit/1", "exit.json");
        FILES.put("/skip/1", "skip.json");
        FILES.put("/ads/1", "ads.json");
        FILES.put("/token", "token.json");
    }

    private static String base;

    /**
     * Starts the server on a free port the first time and returns its base URL, ending with "/".
     */
    public static synchronized String start() throws IOException {
        if (base != null)
            return base;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        final String url = "http://localhost:" + server.getAddress().getPort() + "/";
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, url);
            }
        });
        server.start();
        base = url;
        return base;
    }

    private static void answer(HttpExchange exchange, String url) throws IOException {
        InputStream body = exchange.getRequestBody();
        while (body.read() != -1) {
            // the token registration's body is read and dropped
        }
        String path = exchange.getRequestURI().getPath();
        byte[] data = null;
        String type = null;
        if (FILES.containsKey(path)) {
            String json = new String(Files.readAllBytes(new File(DATA, FILES.get(path)).toPath()),
                    StandardCharsets.UTF_8);
            data = json.replace("{base}", url).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.startsWith("/images/")) {
            String name = path.substring("/images/".length());
            File file = new File(DATA, "images/" + name);
            if (!name.contains("/") && file.isFile()) {
                data = Files.readAllBytes(file.toPath());
                type = "image/png";
            }
        }
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }
}
