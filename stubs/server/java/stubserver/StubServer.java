// Stands in for the shop's backend hosts (*.example): the HTTP front, the router and the two reply envelopes.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One HTTP server for every host the app names. A full-URL call (METHOD_1/METHOD_3) is routed on
 * its path and answered {"code","msg","data"}; a gateway call (METHOD_4: POST /gateway with
 * method=API.x.y) is routed on its method name and answered {"IsError","ErrCode","ErrMsg",
 * "ResultString"}; a web page (page route) is sent as HTML. Each area registers its handlers in its
 * own class (SessionApi, ShopDictApi, HomeApi).
 */
public class StubServer {

    /** Code a call gets when its token header is missing, unknown or ended. */
    public static final int CODE_NOT_LOGGED_IN = -100;

    /** A route's work: reads the call, works on the model, returns the data part of the reply. */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** A refusal with the code and message the app's screens check. */
    public static class ApiError extends Exception {
        public final int code;
        /** What the refusal carries for the caller (a gateway reply's ResultString, a -200 "confirm"'s figures). */
        public Object data;

        public ApiError(int code, String msg) {
            this(code, msg, null);
        }

        public ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its parameters (query and form body), its token and the session behind it. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final String token;
        public ShopModel.Session session;
        /** The message put in the reply next to the data. */
        public String msg = "成功";

        Call(String path, Map<String, String> params, String token) {
            this.path = path;
            this.params = params;
            this.token = token;
        }

        public String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        public int integer(String name, int dflt) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    private static class Route {
        final Handler handler;
        final boolean needsLogin;
        /** A web page: the handler returns the HTML text itself, sent without an envelope. */
        final boolean html;

        Route(Handler handler, boolean needsLogin, boolean html) {
            this.handler = handler;
            this.needsLogin = needsLogin;
            this.html = html;
        }
    }

    private final Map<String, Route> paths = new HashMap<>();
    private final Map<String, Route> methods = new HashMap<>();
    private final ShopModel model;
    private HttpServer http;
    private ExecutorService workers;
    private final AtomicInteger served = new AtomicInteger();
    public boolean verbose;

    public StubServer(ShopModel model) {
        this.model = model;
        SessionApi.register(this);
        ShopDictApi.register(this);
        HomeApi.register(this);
        AccountApi.register(this);
        OrderApi.register(this);
        RoomApi.register(this);
        ClockRoomApi.register(this);
        ConsumptionApi.register(this);
        AppointmentApi.register(this);
        PayApi.register(this);
        MemberApi.register(this);
        MessageApi.register(this);
        ReportApi.register(this);
    }

    public ShopModel model() {
        return model;
    }

    /** A full-URL route; the path is matched without its leading '/' and case-blind, like IIS. */
    public void path(String path, boolean needsLogin, Handler handler) {
        paths.put(path.toLowerCase(Locale.ROOT), new Route(handler, needsLogin, false));
    }

    /** A web page the app opens in its web view; the handler returns the HTML. */
    public void page(String path, boolean needsLogin, Handler handler) {
        paths.put(path.toLowerCase(Locale.ROOT), new Route(handler, needsLogin, true));
    }

    /** A gateway route by method name (API.x.y). */
    public void method(String name, boolean needsLogin, Handler handler) {
        methods.put(name, new Route(handler, needsLogin, false));
    }

    /** How many requests have been answered so far (lets a host wait until the app's calls settle). */
    public int served() {
        return served.get();
    }

    public int start(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::serve);
        workers = Executors.newFixedThreadPool(4);
        http.setExecutor(workers);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            workers.shutdownNow();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String body = readBody(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
            } else {
                parseForm(body, params);
            }
            Call call = new Call(path, params, ex.getRequestHeaders().getFirst("token"));
            String reply;
            if (path.equalsIgnoreCase("gateway")) {
                reply = gateway(call);
            } else {
                Route route = paths.get(path.toLowerCase(Locale.ROOT));
                if (route == null) {
                    if (verbose) {
                        System.out.println("[server] " + ex.getRequestMethod() + " /" + path + " -> 404 (no such path)");
                    }
                    send(ex, 404, "{\"code\":-404,\"msg\":\"no such path: " + path + "\",\"data\":null}");
                    return;
                }
                if (route.html) {
                    sendHtml(ex, route, call);
                    return;
                }
                reply = plain(route, call);
            }
            if (verbose) {
                System.out.println("[server] " + ex.getRequestMethod() + " /" + path
                        + (call.params.containsKey("method") ? " " + call.params.get("method") : "") + " -> "
                        + (reply.length() > 160 ? reply.substring(0, 160) + "..." : reply));
            }
            send(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{\"code\":-500,\"msg\":\"server error\",\"data\":null}");
        }
    }

    private String plain(Route route, Call call) {
        JSONObject out = new JSONObject(true);
        try {
            Object data = run(route, call);
            out.put("code", 0);
            out.put("msg", call.msg);
            out.put("data", data);
        } catch (ApiError e) {
            out.put("code", e.code);
            out.put("msg", e.getMessage());
            out.put("data", e.data);
        }
        return JSON.toJSONString(out, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    private void sendHtml(HttpExchange ex, Route route, Call call) throws IOException {
        String html;
        int status = 200;
        try {
            html = String.valueOf(run(route, call));
        } catch (ApiError e) {
            status = 403;
            html = "<html><body><p>" + e.getMessage() + "</p></body></html>";
        }
        if (verbose) {
            System.out.println("[server] " + ex.getRequestMethod() + " /" + call.path + " -> page " + status);
        }
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        served.incrementAndGet();
    }

    private String gateway(Call call) {
        JSONObject out = new JSONObject(true);
        Route route = methods.get(call.str("method"));
        try {
            if (route == null) {
                throw new ApiError(-404, "未知接口：" + call.str("method"));
            }
            Object data = run(route, call);
            out.put("IsError", false);
            out.put("ErrCode", "0");
            out.put("ErrMsg", "成功".equals(call.msg) ? "" : call.msg); // a message the handler gives
            out.put("ResultString", data == null ? "" : JSON.toJSONString(data, SerializerFeature.WriteMapNullValue,
                    SerializerFeature.DisableCircularReferenceDetect));
        } catch (ApiError e) {
            out.put("IsError", true);
            out.put("ErrCode", String.valueOf(e.code));
            out.put("ErrMsg", e.getMessage());
            out.put("ResultString", e.data == null ? "" : JSON.toJSONString(e.data));
        }
        return JSON.toJSONString(out);
    }

    private Object run(Route route, Call call) throws ApiError {
        call.session = model.session(call.token);
        if (route.needsLogin) {
            if (call.session == null || call.session.closed) {
                throw new ApiError(CODE_NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
            if (call.session.superseded) {
                throw new ApiError(CODE_NOT_LOGGED_IN, "你的账号在另一个设备上登陆，请重新登录");
            }
        }
        synchronized (model) {
            return route.handler.handle(call);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.put(k, v);
            }
        }
    }

    /** The text parts of a multipart body (an uploaded file's part is skipped). */
    private static void parseMultipart(String body, String boundary, Map<String, String> into) {
        for (String part : body.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head || part.substring(0, head).contains("filename=")) {
                continue;
            }
            String value = part.substring(head + 4);
            into.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
    }

    private void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        served.incrementAndGet();
    }

    /** Starts the stand-in: args [port (default 8765)] [seed file (default stubs/server/seed.json)]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubServer server = new StubServer(ShopModel.load(args.length > 1 ? args[1] : null));
        server.verbose = true;
        int bound = server.start("127.0.0.1", port);
        System.out.println("stand-in server on http://127.0.0.1:" + bound);
    }
}
