/*
 * Runs an HTTP request on a pool of four daemon worker threads and reports the outcome to an
 * IHttpResult on the main thread. doHttp queues the work, and request sends it and reads the whole
 * reply as a UTF-8 string. A Handler bound to the main looper then carries either the body to
 * onSuccess or the exception to onError.
 */
package com.hb.perfectmatchplat.HttpUtils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求：POSTs the map as UTF-8 form fields (or GETs the URL when the map is null) on a small
 * pool of worker threads, and hands the reply or the failure to the main thread.
 */
public class HttpUtil {

    private static final int TIMEOUT = 15000;

    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpUtil");
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Both methods are called only from Runnables posted to the main looper, and doHttp always
     * passes false as isOnCallback.
     */
    public interface IHttpResult {
        void onSuccess(String result);

        void onError(Throwable ex, boolean isOnCallback);
    }

    /**
     * A null callback is allowed, and the result is then discarded. onSuccess runs later inside a
     * posted Runnable, so an exception it throws is not caught by this catch block.
     */
    public static void doHttp(final String url, final HashMap<String, String> params, final IHttpResult callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = request(url, params);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(body);
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(e, false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * A non-null params map, even an empty one, makes this a POST of url-encoded fields, while
     * null leaves the connection's default GET. For {"q": "a b", "x": null} the body is made of
     * q=a+b and x=, in HashMap iteration order, so the field order is not fixed.
     */
    private static String request(String url, HashMap<String, String> params) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        try {
            if (params != null) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                }
                byte[] data = sb.toString().getBytes("UTF-8");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The byte length is known in advance, so the body is streamed with that
                // Content-Length instead of being buffered whole by the connection.
                conn.setFixedLengthStreamingMode(data.length);
                OutputStream out = conn.getOutputStream();
                out.write(data);
                out.close();
            }
            // Any status outside 200..299 throws, so onError receives it with the URL in the
            // message.
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + ": " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) bytes.write(buf, 0, n);
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs after both the return and any throw, so the connection is released on every
            // path.
            conn.disconnect();
        }
    }
}
