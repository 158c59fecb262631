// Replacement of the app's backend (stand-in for servers that can't be had): the program, its HTTP
// listener on loopback and the one router (by path only).
// Run: java -cp target/test-classes:<gson>:<zxing core> jzserver.JzServer [port=8123] [data file];
// data file default: system property jz.server.data, else stubs/server/data.json. SMS codes are
// printed as "SMS code for <phone>: <code>".
package jzserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class JzServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();

    private JzServer(int port, Path dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String url = "http://127.0.0.1:" + http.getAddress().getPort();
        state = new State(Data.load(dataFile), url);
        new AccountApi(state).register(routes);
        new OrgApi(state).register(routes);
        new UserDataApi(state).register(routes);
        new ContractApi(state).register(routes);
        new InfoApi(state).register(routes);
        new CtidApi(state).register(routes);
        new ChatApi(state).register(routes);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Args: port (default 8123; 0 = a free port), optional data file. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        Path data = args.length > 1 ? Paths.get(args[1]) : null;
        JzServer s = start(port, data);
        System.out.println("jzserver listening on " + s.url());
    }

    /** Starts on loopback; port 0 = a free port; dataFile null = the setting jz.server.data or stubs/server/data.json. */
    public static JzServer start(int port, Path dataFile) throws IOException {
        return new JzServer(port, dataFile);
    }

    public String url() {
        return state.url;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSmsCode(phone);
        }
    }

    /** The questionnaire papers kept for this user, as a JSON array. */
    public String papers(String userid) {
        synchronized (state) {
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (com.google.gson.JsonObject p : state.papers) {
                if (Json.s(p, "userid").equals(userid)) out.add(p);
            }
            return out.toString();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Req r = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body);
            Handler h = routes.get(path);
            Object out;
            synchronized (state) {
                out = h != null ? h.handle(r) : path.startsWith(Files.PREFIX) ? state.files.get(path) : null;
            }
            if (out == null) {
                send(ex, 404, "text/plain;charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof JsonElement) {
                send(ex, 200, "application/json;charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof Files.Blob) {
                Files.Blob b = (Files.Blob) out;
                send(ex, 200, b.type, b.bytes);
            } else {
                send(ex, 200, "text/plain;charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    Json.fail("服务器内部错误").toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }
}
