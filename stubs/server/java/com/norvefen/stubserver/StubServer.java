// Stand-in for the app's backend server (test tool, not part of the app): a small in-process HTTP server.
package com.norvefen.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server. Routes on the path after "cloud/" (or "api/account/", "cloud/H5/"), so any host
 * and prefix reach it. Start with {@link #start()}, point ServerAddress.override at {@link #baseUrl()}.
 * Run by hand: java -cp target/test-classes:$(cat target/cp.txt) com.norvefen.stubserver.StubServer [port]
 */
public final class StubServer {

    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Routes the app calls before login or without checking it: never answered with 401. */
    private final Set<String> open = new HashSet<>();
    /**
     * Routes fetched by the download library, which looks up the header "Content-Length" with this exact case (the
     * JDK server sends "Content-length"): answered with a redirect to the same path on {@link #files}.
     */
    private static final Set<String> DOWNLOADS = new HashSet<>(java.util.Arrays.asList(
            "afterApplication/downApplicationTemplate", "stub/apk", "stub/file"));
    /** Plain socket that sends the answers of DOWNLOADS, keyed by the request's path and query. */
    private final ServerSocket files;
    private final Map<String, Resp> fileAnswers = new java.util.concurrent.ConcurrentHashMap<>();

    private StubServer(HttpServer http, State state) throws Exception {
        this.http = http;
        this.state = state;
        files = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            while (!files.isClosed()) {
                try {
                    Socket s = files.accept();
                    Thread one = new Thread(() -> answerFile(s));
                    one.setDaemon(true);
                    one.start();
                } catch (Exception e) {
                    // closed
                }
            }
        }, "stub-files");
        t.setDaemon(true);
        t.start();
        LoginRoutes.register(this);
        ShopRoutes.register(this);
        ServiceRoutes.register(this);
        http.createContext("/", this::serve);
        http.start();
        state.baseUrl = baseUrl();
    }

    public static StubServer start() {
        return start(0, State.seed());
    }

    public static StubServer start(int port, State state) {
        try {
            return new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), state);
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        try {
            files.close();
        } catch (Exception ignored) {
            // already closed
        }
    }

    /** One GET/HEAD on the file socket: the stored answer with exact header names, then close. */
    private void answerFile(Socket s) {
        try (Socket sock = s) {
            InputStream in = sock.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                head.write(b);
                String h = head.toString("ISO-8859-1");
                if (h.endsWith("\r\n\r\n")) {
                    break;
                }
            }
            String req = head.toString("ISO-8859-1");
            String[] line = req.split("\r\n")[0].split(" ");
            Resp r = line.length > 1 ? fileAnswers.get(line[1]) : null;
            java.util.regex.Matcher range = java.util.regex.Pattern.compile("(?im)^range: *bytes=(\\d+)-").matcher(req);
            int from = r != null && range.find() ? Math.min(Integer.parseInt(range.group(1)), r.body.length) : -1;
            StringBuilder h = new StringBuilder(r == null ? "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n"
                    : (from < 0 ? "HTTP/1.1 200 OK\r\n" : "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-"
                    + (r.body.length - 1) + "/" + r.body.length + "\r\n") + "Content-Type: " + r.type
                    + "\r\nContent-Length: " + (r.body.length - Math.max(0, from)) + "\r\n");
            if (r != null) {
                for (Map.Entry<String, String> e : r.headers.entrySet()) {
                    h.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
                }
            }
            OutputStream os = sock.getOutputStream();
            os.write(h.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            if (r != null && !"HEAD".equals(line[0])) {
                os.write(r.body, Math.max(0, from), r.body.length - Math.max(0, from));
            }
            os.flush();
        } catch (Exception ignored) {
            // client went away
        }
    }

    /** Number of distinct method+path routes answered. */
    public int routeCount() {
        return routes.size();
    }

    public List<String> routes() {
        List<String> l = new ArrayList<>(routes.keySet());
        Collections.sort(l);
        return l;
    }

    void on(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    /** A route that needs no session. */
    void onOpen(String method, String path, Handler h) {
        on(method, path, h);
        open.add(method + " " + path);
    }

    /** Path suffix the routes use: after "cloud/H5/" (kept as "H5/..."), "api/account/" ("acc/...") or "cloud/". */
    static String routePath(String path) {
        int i = path.indexOf("/cloud/H5/");
        if (i >= 0) {
            return path.substring(i + 7);
        }
        i = path.indexOf("/api/account/");
        if (i >= 0) {
            return "acc/" + path.substring(i + 13);
        }
        i = path.indexOf("/cloud/");
        return i >= 0 ? path.substring(i + 7) : path.replaceFirst("^/+", "");
    }

    private void serve(HttpExchange ex) {
        Resp r;
        Call c = null;
        try {
            c = new Call(this, ex);
            String key = c.method + " " + c.path;
            Handler h = routes.get(key);
            synchronized (state) {
                state.log.add(key + (c.rawQuery == null ? "" : "?" + c.rawQuery));
                if (h == null) {
                    r = new Resp(404, "application/json", ("{\"status\":\"fail\",\"code\":404,\"success\":false,"
                            + "\"msg\":\"no route " + c.method + " " + c.path + "\",\"datas\":null}").getBytes(StandardCharsets.UTF_8));
                } else {
                    c.needSession = !open.contains(key) && !c.path.startsWith("H5/") && !c.path.startsWith("stub/");
                    if (c.needSession) {
                        c.session();
                    }
                    Object o = h.handle(c);
                    r = o instanceof Resp ? (Resp) o : ok(o);
                }
            }
        } catch (Fail f) {
            r = fail(f.code, f.getMessage());
        } catch (Unauthorized u) {
            r = new Resp(401, "application/json",
                    "{\"status\":\"fail\",\"code\":401,\"success\":false,\"msg\":\"登录信息失效，请重新登录\",\"datas\":null}"
                            .getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            r = new Resp(500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        }
        if (r.type.startsWith("application/json") || r.type.startsWith("text/html")) {
            r = withBase(r);
        }
        if (c != null && r.status == 200 && DOWNLOADS.contains(c.path)) {
            String uri = ex.getRequestURI().getRawPath() + (c.rawQuery == null ? "" : "?" + c.rawQuery);
            fileAnswers.put(uri, r);
            r = new Resp(302, "text/plain", new byte[0]);
            r.headers.put("Location", "http://127.0.0.1:" + files.getLocalPort() + uri);
        }
        try {
            for (Map.Entry<String, String> e : r.headers.entrySet()) {
                ex.getResponseHeaders().add(e.getKey(), e.getValue());
            }
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
            if (r.body.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(r.body);
                }
            }
        } catch (Exception ignored) {
            // client went away
        } finally {
            ex.close();
        }
    }

    /** Seed strings name the server as "{base}". */
    private Resp withBase(Resp r) {
        String s = new String(r.body, StandardCharsets.UTF_8);
        if (!s.contains("{base}")) {
            return r;
        }
        Resp n = new Resp(r.status, r.type, s.replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8));
        n.headers.putAll(r.headers);
        return n;
    }

    // ---------------------------------------------------------------- responses

    static final class Resp {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A business failure: HTTP 200 with a Ret2 failure envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Unauthorized extends RuntimeException {
    }

    static Fail failure(String msg) {
        return new Fail(500, msg);
    }

    static Resp json(Object o) {
        JsonElement e = o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
        return new Resp(200, "application/json; charset=UTF-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    /** Ret2 success envelope. */
    static Resp ok(Object datas) {
        return ok(datas, "操作成功");
    }

    static Resp ok(Object datas, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("code", 200);
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        o.add("datas", datas == null ? JsonNull.INSTANCE : datas instanceof JsonElement ? (JsonElement) datas : GSON.toJsonTree(datas));
        return json(o);
    }

    static Resp fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "fail");
        o.addProperty("code", code);
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        o.add("datas", JsonNull.INSTANCE);
        return json(o);
    }

    /** Legacy Ret envelope (AccountAPI). */
    static Resp ret(boolean success, Object data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", success ? 200 : 500);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(o);
    }

    static Resp html(String title, String body) {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return new Resp(200, "text/html; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Resp file(String name, String contentType, byte[] bytes) {
        Resp r = new Resp(200, contentType, bytes);
        r.headers.put("Content-Disposition", "attachment; filename=\"" + enc(name) + "\"; filename*=UTF-8''" + enc(name));
        return r;
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return s;
        }
    }

    /** The slice of a list for a page; first is the number of the first page (0 or 1), lower pages clamp to it. */
    static <T> List<T> page(List<T> all, int page, int size, int first) {
        if (size <= 0) {
            size = 20;
        }
        int from = Math.max(0, page - first) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---------------------------------------------------------------- request

    /** One multipart part (multipart/mixed is read as form-data). */
    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** The request as the handlers see it. */
    public static final class Call {
        final StubServer server;
        final State st;
        final String method;
        final String path;
        final String rawQuery;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, List<String>> headers;
        final byte[] raw;
        final List<Part> parts = new ArrayList<>();
        JsonObject body;
        boolean needSession;

        Call(StubServer server, HttpExchange ex) throws Exception {
            this.server = server;
            this.st = server.state;
            method = ex.getRequestMethod().toUpperCase();
            path = routePath(ex.getRequestURI().getRawPath());
            rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String kv : rawQuery.split("&")) {
                    int i = kv.indexOf('=');
                    String k = i < 0 ? kv : kv.substring(0, i);
                    query.put(dec(k), i < 0 ? "" : dec(kv.substring(i + 1)));
                }
            }
            headers = ex.getRequestHeaders();
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int n;
                while ((n = in.read(b)) > 0) {
                    bo.write(b, 0, n);
                }
                raw = bo.toByteArray();
            }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
                parseMultipart(ct);
            }
        }

        static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private void parseMultipart(String ct) {
            int bi = ct.indexOf("boundary=");
            if (bi < 0) {
                return;
            }
            String boundary = ct.substring(bi + 9).split(";")[0].replace("\"", "").trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int next = indexOf(raw, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) {
                    break;
                }
                Part p = new Part();
                for (String line : new String(raw, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String l = line.toLowerCase();
                    if (l.startsWith("content-disposition:")) {
                        p.name = attr(line, "name");
                        String fn = attr(line, "filename");
                        p.fileName = fn == null ? null : dec(fn);
                    } else if (l.startsWith("content-type:")) {
                        p.contentType = line.substring(13).trim();
                    }
                }
                int end = next - 2; // CRLF before the delimiter
                p.bytes = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, end));
                parts.add(p);
                pos = next;
            }
        }

        private static String attr(String line, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** JSON body (empty object when there is none or it is not an object). */
        JsonObject body() {
            if (body == null) {
                body = new JsonObject();
                String s = new String(raw, StandardCharsets.UTF_8).trim();
                if (parts.isEmpty() && s.startsWith("{")) {
                    body = JsonParser.parseString(s).getAsJsonObject();
                }
            }
            return body;
        }

        /** A parameter: query, then JSON body, then multipart text field. Null when absent. */
        String p(String key) {
            if (query.containsKey(key)) {
                return query.get(key);
            }
            JsonElement e = body().get(key);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            Part part = part(key);
            return part != null && part.fileName == null ? part.text() : null;
        }

        /** A parameter, "" when absent. */
        String s(String key) {
            String v = p(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean b(String key) {
            return "true".equalsIgnoreCase(s(key)) || "1".equals(s(key));
        }

        Part part(String name) {
            for (Part p : parts) {
                if (name.equals(p.name)) {
                    return p;
                }
            }
            return null;
        }

        /** The first part carrying a file. */
        Part filePart() {
            for (Part p : parts) {
                if (p.fileName != null) {
                    return p;
                }
            }
            throw failure("请选择文件");
        }

        String header(String name) {
            List<String> v = headers.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** Session of the `token` header (or legacy `Authorization`), null when there is none. */
        State.Session sessionOrNull() {
            String t = header("token");
            State.Session s = t == null ? null : st.sessions.get(t.trim());
            if (s == null && header("Authorization") != null) {
                String a = header("Authorization").trim();
                s = st.sessions.get(a.substring(a.lastIndexOf(' ') + 1));
            }
            return s;
        }

        State.Session session() {
            State.Session s = sessionOrNull();
            if (s == null) {
                throw new Unauthorized();
            }
            return s;
        }

        JsonObject user() {
            return st.user(session().userPk);
        }

        /** The organization entry the session selected (the user's first one until then). */
        JsonObject entry() {
            State.Session s = session();
            if (s.entryPK == null) {
                List<JsonObject> es = st.entriesOf(s.userPk);
                if (es.isEmpty()) {
                    throw failure("当前用户没有组织");
                }
                s.entryPK = State.str(es.get(0), "entryPK");
            }
            return st.find("organizations", "entryPK", s.entryPK);
        }

        String entryPK() {
            return State.str(entry(), "entryPK");
        }

        String base() {
            return server.baseUrl();
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, State.seed());
        System.out.println("stub server at " + s.baseUrl() + " (" + s.routeCount() + " routes)");
        Thread.currentThread().join();
    }
}
