// Stand-in for the app's backend (not the real server): a small HTTP server on this machine that
// answers the app's calls (POST /mobile/v3/<path>, JSON in, {code, msg, data} out) from the data it
// keeps in memory, and serves the files sent to it (GET of the path it answered for each). Start it
// with `BackendServer.start(port)` (0: a free port), or run main().
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {
    /** One backend call: what it answers as data, or an ApiException. */
    public interface Route {
        Object handle(Call call);
    }

    public static final String PREFIX = "/mobile/v3/";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Store store = new Store();
    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    /** every call answered, as "path code" (code: the envelope's, or the HTTP status) */
    public final java.util.List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<String>();
    private HttpServer http;
    private java.util.concurrent.ExecutorService workers;

    public BackendServer() {
        AccountRoutes.register(this);

        // home
        HomeRoutes.register(this);

        // personal
        PersonalRoutes.register(this);

        // receipts
        ReceiptRoutes.register(this);

        // payments
        PaymentRoutes.register(this);
        LoanRoutes.register(this);

        // earnings
        IncomeRoutes.register(this);

        // todo
        ReportRoutes.register(this);
        SampleRoutes.register(this);

        // company
        CompanyRoutes.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.serve(exchange);
            }
        });
        server.workers = Executors.newFixedThreadPool(4);
        server.http.setExecutor(server.workers);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        workers.shutdown();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] file = store.files.get(path);
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
            exchange.close();
            return;
        }
        Route route = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length())) : null;
        if (route == null) {
            calls.add(path + " 404");
            send(exchange, 404, "{\"code\":404,\"msg\":\"no such call: " + path + "\"}", null);
            return;
        }
        JsonObject envelope = new JsonObject();
        String issued = null;
        try {
            Call call = new Call(path.substring(PREFIX.length()), readBody(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("token"), exchange.getRequestHeaders().getFirst("push-token"), store);
            Object data;
            synchronized (store) {
                data = route.handle(call);
            }
            issued = call.issuedToken;
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "");
            envelope.add("data", data == null ? null : GSON.toJsonTree(data));
        } catch (ApiException e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            calls.add(path + " 500");
            e.printStackTrace();
            send(exchange, 500, "{\"code\":500,\"msg\":\"" + e + "\"}", null);
            return;
        }
        calls.add(path + " " + envelope.get("code").getAsInt());
        send(exchange, 200, GSON.toJson(envelope), issued);
    }

    /** The JSON object sent; a JSON string holding the object is read as that object. */
    static JsonObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement json = new JsonParser().parse(text);
        if (json.isJsonPrimitive()) {
            json = new JsonParser().parse(json.getAsString());
        }
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static void send(HttpExchange exchange, int status, String json, String token) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (token != null) {
            exchange.getResponseHeaders().set("token", token);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
