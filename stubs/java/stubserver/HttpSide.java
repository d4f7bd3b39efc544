package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The HTTP API: http on port 80 and https on 443 (keystore password "changeit"). POST calls go to
 * the route registered for their path; an unknown path gets 404, which the app's failure
 * handlers see. GET serves the files that calls uploaded (State.putFile) and the web game's page.
 */
class HttpSide implements HttpHandler {
    private final GameServer server;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> SocketSide.daemon(r, "stubserver-http"));

    HttpSide(GameServer server, InetAddress address, String keystore) throws IOException {
        this.server = server;
        http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        try (InputStream in = new FileInputStream(keystore)) {
            char[] password = "changeit".toCharArray();
            KeyStore store = KeyStore.getInstance("JKS");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        for (HttpServer s : new HttpServer[] {http, https}) {
            s.createContext("/", this);
            s.setExecutor(pool);
            s.start();
        }
    }

    void close() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            byte[] file = server.state.file(path);
            if ("GET".equals(exchange.getRequestMethod()) && file != null) {
                send(exchange, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", file);
                return;
            }
            GameServer.HttpRoute route = server.httpRoutes.get(path);
            if (route == null) {
                send(exchange, 404, Reply.error(404, "no such call: " + path));
                return;
            }
            Request request = new Request(server.state, path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body);
            send(exchange, 200, route.handle(request));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, Reply.error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, JSONObject reply) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
