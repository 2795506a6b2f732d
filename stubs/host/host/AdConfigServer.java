// Stand-in for the ad-config server behind API.BASE_URL (not reachable here): a small HTTP server on
// loopback. POST /api/ads/getConfig answers the config held in a JSON file the user can edit;
// POST /api/ads/user records the submitted ecpm. Answers are {"code":200,"message":...,"data":...}.
// Run alone: java host.AdConfigServer [port] [config.json]
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdConfigServer {
    private final HttpServer server;
    public final List<String> ecpms = new CopyOnWriteArrayList<>();

    private AdConfigServer(int port, File configFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/ads/getConfig", ex -> answer(ex, 200,
                new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8)));
        server.createContext("/api/ads/user", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String ecpm = null;
            for (String pair : body.split("&")) {
                if (pair.startsWith("ecpm=")) {
                    ecpm = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
            if (ecpm == null) {
                answer(ex, 400, "{}");
            } else {
                ecpms.add(ecpm);
                answer(ex, 200, "{}");
            }
        });
        server.start();
    }

    public static AdConfigServer start(int port, File configFile) throws IOException {
        return new AdConfigServer(port, configFile);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange ex, int code, String data) throws IOException {
        String body = "{\"code\":" + code + ",\"message\":\"" + (code == 200 ? "success" : "bad request")
                + "\",\"data\":" + data + "}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8848;
        File config = new File(args.length > 1 ? args[1] : "stubs/host/ad-config.json");
        AdConfigServer s = start(port, config);
        System.out.println("ad-config server on http://127.0.0.1:" + s.port() + " serving " + config.getAbsolutePath());
    }
}
