// Stand-in for the app's backend (a game's server, which can't be had here), written from the app's callers and
// ../shared/backend.md: an HTTP server on 127.0.0.1 that answers POST/GET /<module>/<action> with the envelope
// {"status","message","data"} (plus "code", "request_id" and "server_time" for the Retrofit-style stack), from what
// it keeps in memory (Store). Each area of the app adds its calls in its own class in this package, named
// <Something>Api and implementing Area; the server finds them by itself. Run: java -cp target/classes
// server.StandInServer [port], and start the app with -Dxdp.api=http://127.0.0.1:<port>/ (see ServerEnvironment).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class StandInServer {
    public static final int DEFAULT_PORT = 8600;

    /** One call of the app's: "module/action" and what the area's handler answers with (the envelope's data). */
    public interface Endpoint {
        Object handle(Call call) throws Refusal;
    }

    /** The calls of one area of the app. */
    public interface Area {
        void register(StandInServer server);
    }

    /** A refused call: the envelope carries this status and message (404 logs the app out, 201 syncs its clock). */
    public static final class Refusal extends Exception {
        public final int status;
        public final Object data;

        public Refusal(int status, String message) {
            this(status, message, new LinkedHashMap<String, Object>());
        }

        public Refusal(int status, String message, Object data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    /** A request: its path, form/query/multipart fields and the user that its User-Agent names. */
    public static final class Call {
        public final String path;
        public final Map<String, String> params;
        public final String userId;
        public final Store store;

        Call(String path, Map<String, String> params, String userId, Store store) {
            this.path = path;
            this.params = params;
            this.userId = userId;
            this.store = store;
        }

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        /** The account of the user that sent the call; 404 (the app logs out) when there is none. */
        public Store.Account account() throws Refusal {
            Store.Account a = store.byUid(userId);
            if (a == null) {
                throw new Refusal(404, "登录已失效，请重新登录");
            }
            return a;
        }
    }

    public final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer http;

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Serves the pictures that an area keeps (kept FOLDER.file.<id>, their bytes) at FOLDER/<id>.jpg. */
    public void serveKept(String folder) {
        on(folder + "/*", call -> {
            Object file = call.store.kept.get(folder + ".file." + call.path.replaceAll(".*/|\\.jpg$", ""));
            if (file == null) {
                throw new Refusal(404, "图片不存在");
            }
            return file;
        });
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + "/ (" + server.endpoints.size() + " calls)");
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one) with every area of this package registered. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        for (Area area : findAreas()) {
            area.register(server);
        }
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        // The areas that answer with a file's address (such as a cloth's zip) give it on this server.
        server.store.kept.put("baseUrl", server.baseUrl());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The classes <Name>Api of this package that implement Area, from a folder or a jar of classes. */
    private static java.util.List<Area> findAreas() throws IOException {
        java.util.List<Area> areas = new java.util.ArrayList<>();
        String pkg = StandInServer.class.getPackage().getName();
        URL here = StandInServer.class.getResource("StandInServer.class");
        java.util.List<String> names = new java.util.ArrayList<>();
        if ("jar".equals(here.getProtocol())) {
            String jar = here.getPath().substring("file:".length(), here.getPath().indexOf('!'));
            try (JarFile file = new JarFile(URLDecoder.decode(jar, "UTF-8"))) {
                for (Enumeration<JarEntry> e = file.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    if (n.startsWith(pkg + "/") && n.indexOf('/', pkg.length() + 1) < 0) {
                        names.add(n.substring(pkg.length() + 1));
                    }
                }
            }
        } else {
            String[] files = new File(URLDecoder.decode(here.getPath(), "UTF-8")).getParentFile().list();
            names.addAll(java.util.Arrays.asList(files == null ? new String[0] : files));
        }
        java.util.Collections.sort(names);
        for (String n : names) {
            if (n.endsWith("Api.class")) {
                try {
                    Class<?> c = Class.forName(pkg + "." + n.substring(0, n.length() - ".class".length()));
                    if (Area.class.isAssignableFrom(c)) {
                        areas.add((Area) c.getDeclaredConstructor().newInstance());
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(n, e);
                }
            }
        }
        return areas;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), params);
        } else if (!type.startsWith("application/json")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String agent = String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent"));
        int at = agent.indexOf("UserId:");
        String uid = at < 0 ? "" : agent.substring(at + "UserId:".length()).split(";")[0].trim();
        String authKey = exchange.getRequestHeaders().getFirst("Chs-Auth-Key");
        if (authKey != null) {
            // The session key of a login wins over the User-Agent: a key that the user's later login replaced is no one's.
            synchronized (store) {
                Store.Account a = store.bySession(authKey);
                uid = a == null ? "" : a.uid;
            }
        }
        ImServer.noteDevice(store, params.get("device_id"), uid);
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null && path.lastIndexOf('/') > 0) {
            // a page of a folder that an area serves whole, such as "game/*" (WebApi)
            endpoint = endpoints.get(path.substring(0, path.lastIndexOf('/')) + "/*");
        }
        int status = 0;
        String message = "";
        Object data;
        if (endpoint == null) {
            status = 405;
            message = "unknown call " + path;
            data = new LinkedHashMap<String, Object>();
        } else {
            try {
                synchronized (store) {
                    data = endpoint.handle(new Call(path, params, uid, store));
                }
                if (data == null) {
                    data = new LinkedHashMap<String, Object>();
                }
                // A login binds the device to the user at once, so that its IM connection is the user's
                if (data instanceof Map && ((Map<?, ?>) data).containsKey("auth_key")) {
                    ImServer.noteDevice(store, params.get("device_id"), String.valueOf(((Map<?, ?>) data).get("uid")));
                }
            } catch (Refusal r) {
                status = r.status;
                message = r.getMessage();
                data = r.data;
            } catch (RuntimeException e) {
                status = 500;
                message = String.valueOf(e);
                data = new LinkedHashMap<String, Object>();
            }
        }
        if (data instanceof byte[]) {
            // a file (an update's APK, a patch, a cloth's zip, a web page) goes out as it is
            if (new String((byte[]) data, 0, Math.min(9, ((byte[]) data).length), StandardCharsets.UTF_8).equals("<!DOCTYPE")) {
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            }
            exchange.sendResponseHeaders(200, ((byte[]) data).length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write((byte[]) data);
            }
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status", status);
        envelope.put("code", status);
        envelope.put("message", message);
        envelope.put("data", data);
        envelope.put("request_id", Long.toHexString(System.nanoTime()));
        envelope.put("server_time", System.currentTimeMillis() / 1000);
        byte[] out = Json.write(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /**
     * The text fields of a multipart body; a file part is kept as its file name, and its bytes under name@bytes (the
     * last part of a name) and name@bytes#i (the i-th part of a name, 0 first: a repeated name such as files[]).
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            boolean isFile = file.find();
            params.put(name.group(1), isFile ? file.group(1)
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            if (isFile) {
                // the file's bytes, one char a byte, for an area that keeps the file (GalleryApi)
                params.put(name.group(1) + "@bytes", value);
                int i = 0;
                while (params.containsKey(name.group(1) + "@bytes#" + i)) {
                    i++;
                }
                params.put(name.group(1) + "@bytes#" + i, value);
            }
        }
    }
}
