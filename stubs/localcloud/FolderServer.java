// Scaffolding of the replacement cloud servers (DriveServer, DropboxServer, GraphServer): a JDK HTTP server
// (com.sun.net.httpserver) on 127.0.0.1 at a free port that serves one local folder as the signed-in account's
// drive. It gives every file and folder under the folder a stable id (its relative path, base64url), lists folders,
// sends file bytes, and knows the account behind an "Authorization: Bearer <token>" header (tokens of LocalSignIn).
package localcloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FolderServer implements HttpHandler {
    protected final String service;
    protected final File root;
    /** Every request served, as "METHOD /path?query", in arrival order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private ExecutorService executor;

    protected FolderServer(String service, File root) {
        this.service = service;
        this.root = root;
    }

    /** Starts serving on 127.0.0.1 at a free port; returns {@link #baseUrl()}. */
    public synchronized String start() throws IOException {
        // Binds only the loopback interface, at a port the system picks, and serves plain HTTP
        // rather than the HTTPS the real services use.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return baseUrl();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public final void handle(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + (query != null ? "?" + query : ""));
            serve(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure becomes a 500 with the exception text as plain text, not Drive's JSON
            // error format.
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    protected abstract void serve(HttpExchange exchange) throws IOException;

    /** The account whose token the request carries, or null (no header, or a token LocalSignIn did not issue). */
    protected LocalSignIn.LocalAccount account(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        // Only the Authorization header is read, and the scheme must be written Bearer exactly, so
        // a lowercase bearer gives null, where HTTP compares scheme names without regard to case.
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return LocalSignIn.accountOf(service, authorization.substring("Bearer ".length()).trim());
    }

    /** Path of f below the folder, "/"-separated, "" for the folder itself. */
    protected String relativePath(File f) {
        String base = root.getAbsolutePath();
        String path = f.getAbsolutePath();
        return path.length() <= base.length() ? "" : path.substring(base.length() + 1).replace(File.separatorChar, '/');
    }

    /** The stable id of f (base64url of its relative path; "" for the folder itself). */
    protected String idOf(File f) {
        // Ids are relative paths, so renaming or moving an entry changes its id, where Drive and
        // Dropbox ids survive both.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(relativePath(f).getBytes(StandardCharsets.UTF_8));
    }

    /** The existing file or folder with that id under the folder, or null. */
    protected File fileOf(String id) {
        try {
            return resolve(new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The existing file or folder at relative path rel ("" or "/" = the folder), or null; never outside it. */
    protected File resolve(String rel) {
        try {
            File f = rel.isEmpty() || rel.equals("/") ? root : new File(root, rel);
            String base = root.getCanonicalPath();
            String path = f.getCanonicalPath();
            if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                return null;
            }
            return f.exists() ? f : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The entries of folder dir, by name; hidden ones left out. */
    protected static List<File> children(File dir) {
        File[] files = dir.listFiles();
        List<File> list = new ArrayList<>();
        if (files != null) {
            for (File f : files) {
                // Dot-named entries are left out of every listing here, while the real services
                // list them.
                if (!f.getName().startsWith(".")) {
                    list.add(f);
                }
            }
        }
        list.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return list;
    }

    private static final Map<String, String> MIME_TYPES = new LinkedHashMap<>();

    static {
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("bmp", "image/bmp");
        MIME_TYPES.put("heic", "image/heic");
        MIME_TYPES.put("txt", "text/plain");
        MIME_TYPES.put("pdf", "application/pdf");
    }

    /** MIME type of a file from its extension (application/octet-stream when unknown). */
    protected static String mimeType(File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        // Types come only from this extension table: photo.JPG gives image/jpeg, but a JPEG with
        // no extension is application/octet-stream and not an image, where Drive keeps the type
        // stored with each file.
        String type = dot < 0 ? null : MIME_TYPES.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }

    protected static boolean isImage(File f) {
        return f.isFile() && mimeType(f).startsWith("image/");
    }

    /** The decoded query parameters of the request. */
    protected static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    /** The request body as UTF-8 text. */
    protected static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    protected static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    protected static void sendJson(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    protected static void sendFile(HttpExchange exchange, File f) throws IOException {
        send(exchange, 200, mimeType(f), Files.readAllBytes(f.toPath()));
    }

    /** The path of the request split at "/", empty parts left out. */
    protected static List<String> segments(HttpExchange exchange) {
        List<String> parts = new ArrayList<>(Arrays.asList(exchange.getRequestURI().getPath().split("/")));
        parts.removeIf(String::isEmpty);
        return parts;
    }
}
