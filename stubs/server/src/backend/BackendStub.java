// Stand-in for the app's backend server: HTTP front (gateway, images, update file, pages).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend: serves {@code /gw} commands, images, the update file and the
 * small HTML pages the app shows, all computed from the in-memory {@link State}.
 */
public class BackendStub {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern IMG = Pattern.compile("/dimg/(\\d+)_(\\d+)_(\\d+)_([01])\\.png");
    private static final Pattern GOODS_PAGE = Pattern.compile("/goods/mobile/(\\d+)/description\\.page");
    private static final Pattern OFFLINE_PAGE = Pattern.compile("/offlinePaymentInfo/(\\d+)\\.page");
    private static final Pattern ARTICLE_PAGE = Pattern.compile("/article/([^/]+)\\.page");

    private final HttpServer server;
    private final ExecutorService executor;
    private final State state;
    private final Commands commands;
    /** A /gw parameter and value whose next request fails (see failNext), or null. */
    private String[] failNext;

    private BackendStub(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true"); // images are drawn off screen
        }
        state = State.load(System.getProperty("backend.seed", "stubs/server/seed.json"));
        commands = new Commands(state);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    route(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain; charset=utf-8", ("error: " + e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Answers the next /gw request that carries key=value with HTTP 500, as a failing server does. */
    public synchronized void failNext(String key, String value) {
        failNext = new String[]{key, value};
    }

    private synchronized boolean failing(Map<String, String> params) {
        if (failNext == null || !failNext[1].equals(params.get(failNext[0]))) {
            return false;
        }
        failNext = null;
        return true;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs alone: {@code java backend.BackendStub <port>}, until killed. */
    public static void main(String[] args) throws InterruptedException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on http://127.0.0.1:" + stub.port() + "/");
        Thread.currentThread().join();
    }

    private void route(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        // "//offlinePaymentInfo/.." would parse as an authority, so the raw target is used.
        String raw = uri.getScheme() != null ? uri.getRawPath() : uri.toString().split("[?#]", 2)[0];
        String path = raw.replaceAll("/{2,}", "/");
        String method = ex.getRequestMethod();
        Matcher m;
        if (path.equals("/gw")) {
            Map<String, String> params = new HashMap<>();
            parseForm(uri.getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if ("POST".equals(method) && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            if (failing(params)) {
                send(ex, 500, "text/plain; charset=utf-8", "error: failed on request".getBytes(StandardCharsets.UTF_8));
                return;
            }
            sendJson(ex, commands.handle(params));
        } else if (path.equals("/dimg/upload") && "POST".equals(method)) {
            sendJson(ex, upload(ex));
        } else if ((m = IMG.matcher(path)).matches()) {
            byte[] img = state.image(Long.parseLong(m.group(1)));
            if (img == null) {
                send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "image/png", scale(img, Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
            }
        } else if (path.equals("/update/tsjp/upload.json")) {
            JsonObject o = new JsonObject();
            o.addProperty("versionCode", 2);
            o.addProperty("versionName", "1.1");
            o.addProperty("content", "1. 新增文章阅读\n2. 下单流程更顺畅\n3. 修复若干问题");
            o.addProperty("url", base(ex) + "update/tsjp/app.apk");
            sendJson(ex, o);
        } else if (path.equals("/update/tsjp/app.apk")) {
            // The update file is 64 KiB of bytes computed from their position rather than a built
            // app package, so a client can download it but the result will not install.
            byte[] apk = new byte[64 * 1024];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) (i * 31 + 7);
            }
            send(ex, 200, "application/vnd.android.package-archive", apk);
        } else if ((m = GOODS_PAGE.matcher(path)).matches()) {
            sendPage(ex, commands.goodsPage(Long.parseLong(m.group(1))));
        } else if ((m = OFFLINE_PAGE.matcher(path)).matches()) {
            sendPage(ex, commands.offlinePage(Long.parseLong(m.group(1))));
        } else if ((m = ARTICLE_PAGE.matcher(path)).matches()) {
            sendPage(ex, commands.articlePage(URLDecoder.decode(m.group(1), "UTF-8")));
        } else {
            send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    /** Multipart upload: stores the bytes of field {@code file} and answers the new image id. */
    private JsonObject upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher bm = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        if (bm != null && bm.find()) {
            byte[] body = readAll(ex.getRequestBody());
            byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2; // skip CRLF after the boundary
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                Matcher nm = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(head);
                String name = nm.find() ? nm.group(1) : "";
                int dataEnd = Math.max(headEnd + 4, next - 2); // data ends before CRLF--boundary
                if (name.equals("file")) {
                    file = Arrays.copyOfRange(body, headEnd + 4, dataEnd);
                } else if (!name.isEmpty() && !head.contains("filename=")) {
                    fields.put(name, new String(body, headEnd + 4, dataEnd - headEnd - 4, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }
        return commands.upload(fields, file);
    }

    /** Scales a stored image to w×h; bytes that do not decode are returned as they are. */
    private static byte[] scale(byte[] data, int w, int h) throws IOException {
        BufferedImage src = ImageIO.read(new ByteArrayInputStream(data));
        if (src == null) {
            return data;
        }
        w = w <= 0 ? src.getWidth() : Math.min(w, 2048);
        h = h <= 0 ? src.getHeight() : Math.min(h, 2048);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(out, "png", bos);
        return bos.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!k.isEmpty()) {
                into.put(k, v);
            }
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendPage(HttpExchange ex, String html) throws IOException {
        if (html == null) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
