package com.zy.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarEntry;

/**
 * Stand-in for the app's HTTP back end (the host behind KernerlService in com.seltavex.iot.common.api
 * and com.zy.mcc.api), a JDK HttpServer on 127.0.0.1 on a free port. It keeps what the app posts in
 * memory ({@link #store}) and answers every call in the envelope the app's BaseInfo reads:
 * {"code": "200", "message": "...", "data": ...}; "401" means the access token expired (see {@link #ok}, {@link #fail}).
 *
 * Adding routes: write a class named *Routes in this package (this folder) with
 * <pre>
 *   public static void register(Backend b) {
 *       b.route("rest/aliyun/userRoom/selectAllUserRoom", b.list("rooms", "itemId"));
 *       b.route("rest/aliyun/userRoom/addUserRoom", b.insert("rooms"));
 *       b.route("rest/some/call", req -&gt; Backend.ok(...));   // any Handler
 *   }
 * </pre>
 * start() finds every *Routes class of this package on the class path and calls its register(this),
 * so nothing else needs editing. A route matches when the request path ends with pathSuffix (leading
 * "/" ignored), the longest match wins. A call with no route answers code 404 in the envelope.
 * Run it alone: {@code Backend.main} prints its url (give it as -Diot.baseUrl=... to the app).
 */
public class Backend {
    public static final String CODE_OK = "200";
    /** The envelope code of an expired or unknown access token: BaseInfo asks for a token refresh. */
    public static final String CODE_TOKEN_EXPIRED = "401";
    public static final String CODE_ERROR = "500";

    /** A route: the request in, the envelope (ok/fail) or any data object (sent as ok) out. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One call: its path, headers, raw body and the body as JSON when it is JSON (else empty). */
    public static class Request {
        public final String path;
        public final Map<String, String> headers;
        public final byte[] raw;
        public final JSONObject body;

        Request(String path, Map<String, String> headers, byte[] raw, JSONObject body) {
            this.path = path;
            this.headers = headers;
            this.raw = raw;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String param(String key) {
            return body.getString(key);
        }
    }

    /** In-memory tables of JSON rows; each row gets an "id" when inserted without one. */
    public static class Store {
        private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
        private int nextId = 1;

        public List<JSONObject> table(String name) {
            List<JSONObject> rows = tables.get(name);
            if (rows == null) {
                rows = new CopyOnWriteArrayList<>();
                tables.put(name, rows);
            }
            return rows;
        }

        public synchronized JSONObject insert(String table, JSONObject row) {
            if (row.get("id") == null) {
                row.put("id", String.valueOf(nextId++));
            }
            table(table).add(row);
            return row;
        }

        /** Rows whose field equals the value (all rows when field is null). */
        public List<JSONObject> where(String table, String field, Object value) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject row : table(table)) {
                if (field == null || String.valueOf(value).equals(String.valueOf(row.get(field)))) {
                    found.add(row);
                }
            }
            return found;
        }

        public JSONObject first(String table, String field, Object value) {
            List<JSONObject> found = where(table, field, value);
            return found.isEmpty() ? null : found.get(0);
        }

        public int remove(String table, String field, Object value) {
            List<JSONObject> found = where(table, field, value);
            table(table).removeAll(found);
            return found.size();
        }

        /** Copies the fields of changes into every row whose field equals the value. */
        public int update(String table, String field, Object value, JSONObject changes) {
            List<JSONObject> found = where(table, field, value);
            for (JSONObject row : found) {
                row.putAll(changes);
            }
            return found.size();
        }
    }

    public final Store store = new Store();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<Request> calls = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** An answer already in the envelope (made by ok / fail). */
    public static class Envelope extends JSONObject {
    }

    public static Envelope ok(Object data) {
        Envelope envelope = new Envelope();
        envelope.put("code", CODE_OK);
        envelope.put("message", "success");
        envelope.put("data", data);
        return envelope;
    }

    public static Envelope fail(String code, String message) {
        Envelope envelope = new Envelope();
        envelope.put("code", code);
        envelope.put("message", message);
        return envelope;
    }

    public Backend route(String pathSuffix, Handler handler) {
        routes.put(strip(pathSuffix), handler);
        return this;
    }

    /** Stores the posted body as a new row of the table; answers the row. */
    public Handler insert(final String table) {
        return new Handler() {
            @Override
            public Object handle(Request request) {
                return ok(store.insert(table, stripSigning(request.body)));
            }
        };
    }

    /** Answers the rows of the table whose field equals the same field of the request (all rows for null). */
    public Handler list(final String table, final String byField) {
        return new Handler() {
            @Override
            public Object handle(Request request) {
                return ok(byField == null ? store.table(table) : store.where(table, byField, request.param(byField)));
            }
        };
    }

    /** Copies the posted fields into the rows whose key field equals the request's. */
    public Handler update(final String table, final String keyField) {
        return new Handler() {
            @Override
            public Object handle(Request request) {
                JSONObject changes = stripSigning(request.body);
                int n = store.update(table, keyField, request.param(keyField), changes);
                return n == 0 ? fail(CODE_ERROR, "not found") : ok(null);
            }
        };
    }

    /** Removes the rows whose key field equals the request's. */
    public Handler delete(final String table, final String keyField) {
        return new Handler() {
            @Override
            public Object handle(Request request) {
                int n = store.remove(table, keyField, request.param(keyField));
                return n == 0 ? fail(CODE_ERROR, "not found") : ok(null);
            }
        };
    }

    /** The member the request's accessToken header belongs to, or null. */
    public String member(Request request) {
        String token = request.header("accessToken");
        JSONObject session = token == null ? null : store.first("sessions", "accessToken", token);
        return session == null ? null : session.getString("memberId");
    }

    /** Runs the handler only for a request whose accessToken belongs to a session; else token expired. */
    public Handler auth(final Handler handler) {
        return new Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                return member(request) == null ? fail(CODE_TOKEN_EXPIRED, "token失效") : handler.handle(request);
            }
        };
    }

    private volatile int failNextStatus;

    /** The next call gets this HTTP status (e.g. 500) and an error envelope, as a failing host would. */
    public void failNext(int httpStatus) {
        failNextStatus = httpStatus;
    }

    private volatile Envelope answerNext;

    /** The next call gets this envelope (e.g. fail(CODE_TOKEN_EXPIRED, ...)) whatever its route. */
    public void answerNext(Envelope envelope) {
        answerNext = envelope;
    }

    /** Every call received so far, oldest first (a copy: calls still arriving don't change it). */
    public List<Request> calls() {
        return new ArrayList<>(calls);
    }

    /**
     * Binds the port of the system property iot.baseUrl when it names 127.0.0.1 (so the app, which
     * reads the property once, finds this server), else a free port, and then sets the property.
     */
    public synchronized Backend start() throws IOException {
        CommonRoutes.register(this);
        registerRouteFiles();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", loopbackPort("iot.baseUrl")), 0);
        server.createContext("/", this::serve);
        server.start();
        System.setProperty("iot.baseUrl", url());
        return this;
    }

    private static Backend shared;

    /** One started back end for all tests of this JVM (class loader): started on first use. */
    public static synchronized Backend shared() throws IOException {
        if (shared == null) {
            shared = new Backend().start();
        }
        return shared;
    }

    /**
     * The port of a 127.0.0.1 address in the system property when it is free, else 0 (any free port):
     * another Robolectric sandbox of the same JVM may hold it already.
     */
    static int loopbackPort(String property) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("127\\.0\\.0\\.1:(\\d+)")
                .matcher(System.getProperty(property, ""));
        return m.find() ? freeOrZero(Integer.parseInt(m.group(1))) : 0;
    }

    static int freeOrZero(int port) {
        try (java.net.ServerSocket probe = new java.net.ServerSocket(port, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return port;
        } catch (IOException e) {
            return 0;
        }
    }

    /** The base URL to give the app (ends with "/"). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] answer;
        int status = 200;
        try {
            byte[] raw = readAll(exchange.getRequestBody());
            Map<String, String> headers = new ConcurrentHashMap<>();
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JSONObject body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
            Request request = new Request(exchange.getRequestURI().getPath(), headers, raw, body);
            calls.add(request);
            if (failNextStatus != 0) {
                status = failNextStatus;
                failNextStatus = 0;
                throw new IOException("failNext");
            }
            Handler handler = find(strip(request.path));
            Envelope preset = answerNext;
            answerNext = null;
            Object result = preset != null ? preset : handler == null ? fail("404", "no route for " + request.path) : handler.handle(request);
            answer = JSON.toJSONString(result instanceof Envelope ? result : ok(result)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = status == 200 ? 500 : status;
            answer = JSON.toJSONString(fail(CODE_ERROR, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private Handler find(String path) {
        String best = null;
        for (String suffix : routes.keySet()) {
            if (path.endsWith(suffix) && (best == null || suffix.length() > best.length())) {
                best = suffix;
            }
        }
        return best == null ? null : routes.get(best);
    }

    /** Calls register(Backend) of every *Routes class of this package (folder or jar on the class path). */
    private void registerRouteFiles() {
        String pkg = Backend.class.getPackage().getName();
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> dirs = Backend.class.getClassLoader().getResources(pkg.replace('.', '/'));
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    for (String f : files == null ? new String[0] : files) {
                        names.add(f);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String n = entries.nextElement().getName();
                        if (n.startsWith(pkg.replace('.', '/') + "/")) {
                            names.add(n.substring(n.lastIndexOf('/') + 1));
                        }
                    }
                }
            }
            for (String n : names) {
                if (n.endsWith("Routes.class") && !n.equals("CommonRoutes.class")) {
                    Class.forName(pkg + "." + n.substring(0, n.length() - 6))
                            .getMethod("register", Backend.class).invoke(null, this);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("route files", e);
        }
    }

    private static JSONObject stripSigning(JSONObject body) {
        JSONObject row = new JSONObject(new java.util.LinkedHashMap<String, Object>(body));
        row.remove("appKey");
        row.remove("timestamp");
        row.remove("sign");
        return row;
    }

    private static String strip(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend().start();
        System.out.println("Backend stand-in: " + backend.url());
        Thread.currentThread().join();
    }
}
