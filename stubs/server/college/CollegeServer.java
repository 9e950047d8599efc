package college;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the college's server and its OA (T9) server, which can't be had: a small HTTP
 * server on 127.0.0.1 that keeps its data in memory, loaded from seed.json beside it. App calls
 * take POST form params and answer JSON {"status", "message", "data"} (status "1" is success);
 * the user is known by the JSESSIONID cookie that User/Login.do sets. Each area's calls are
 * registered by its *Routes class.
 */
public class CollegeServer {

    /** One call of the app: its params, its user, and what goes back. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** The server's state: the seed, changed by the calls. */
    public final JSONObject data;
    /** JSESSIONID -> account */
    final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final HttpServer http;

    public CollegeServer(int port) throws IOException {
        try (InputStream in = CollegeServer.class.getResourceAsStream("seed.json")) {
            data = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException("seed.json: " + e, e);
        }
        AccountRoutes.register(this);
        BacklogRoutes.register(this);
        ResearchRoutes.register(this);
        ReceptionRoutes.register(this);
        MessageRoutes.register(this);
        ProjectRoutes.register(this);
        CourseRoutes.register(this);
        TeacherRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** The base url, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The seed list under this name, kept and changed in memory. */
    JSONArray list(String name) throws JSONException {
        return data.getJSONArray(name);
    }

    /** The first item of the list whose field has this value, or null. */
    JSONObject find(String list, String field, String value) throws JSONException {
        JSONArray items = list(list);
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optString(field).equals(value)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    static JSONObject ok(String message, Object data) throws JSONException {
        JSONObject reply = new JSONObject().put("status", "1").put("message", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("status", "0").put("message", message);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call(this, exchange);
        Object reply;
        int code = 200;
        Route route = routes.get(exchange.getRequestURI().getPath());
        if (route == null) {
            code = 404;
            reply = "<html><body>404 " + exchange.getRequestURI().getPath() + "</body></html>";
        } else {
            try {
                synchronized (this) {
                    reply = route.handle(call);
                }
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                reply = "{\"status\":\"0\",\"message\":\"服务器内部错误\"}";
            }
        }
        // a byte[] reply is a PNG file
        byte[] body = reply instanceof byte[] ? (byte[]) reply : String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png" : reply instanceof JSONObject || code == 500
                ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: form and query params, the session's user, the reply's cookie. */
    public static class Call {
        final CollegeServer server;
        final HttpExchange exchange;
        final Map<String, String> params = new HashMap<String, String>();

        Call(CollegeServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.exchange = exchange;
            parse(exchange.getRequestURI().getRawQuery());
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        }

        private void parse(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** The param, or "" when it wasn't sent. */
        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        String session() {
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String cookie : cookies.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equalsIgnoreCase("JSESSIONID")) {
                        return pair[1];
                    }
                }
            }
            return null;
        }

        /** The logged-in user of this session, or null. */
        JSONObject user() throws JSONException {
            String account = server.sessions.get(session());
            return account == null ? null : server.find("users", "account", account);
        }

        /** Starts a session for the account and sets its cookie on the reply. */
        void startSession(String account) {
            String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            server.sessions.put(id, account);
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
        }

        /** The page of the list that the params page (from 1) and pageSize ask for. */
        JSONArray page(JSONArray items) throws JSONException {
            int size = Math.max(1, intParam("pageSize", 10));
            int from = (Math.max(1, intParam("page", 1)) - 1) * size;
            JSONArray page = new JSONArray();
            for (int i = from; i < items.length() && i < from + size; i++) {
                page.put(items.get(i));
            }
            return page;
        }
    }
}
