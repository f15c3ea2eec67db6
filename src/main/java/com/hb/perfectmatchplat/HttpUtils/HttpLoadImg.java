/*
 * Fetches an image over HTTP on a pool of three background threads and sets it on an ImageView
 * through a Handler bound to the main looper, either unchanged or cropped by circle first. Both
 * public entry points go through load, which records in PENDING the URL last asked for each view
 * before queueing the work. The main-thread step shows a result only if that record still names
 * the same URL, so a slow older download cannot overwrite a newer one.
 */
package com.hb.perfectmatchplat.HttpUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 加载网络图片：downloads off the main thread and sets the bitmap on the main thread, as is or
 * cropped to a circle with a white ring. Failures are only logged.
 */
public class HttpLoadImg {

    private static final String TAG = "HttpLoadImg";

    /**
     * Weak keys let a view that is no longer referenced elsewhere drop out of the map. Every
     * access locks the map itself, because load and the posted main-thread step may run on
     * different threads.
     */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    /**
     * Daemon threads do not keep the JVM from exiting; at most three downloads run at once and
     * later ones wait in the queue.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, TAG);
            t.setDaemon(true);
            return t;
        }
    });

    public static void loadImg(Context context, String url, ImageView imageView) {
        load(url, imageView, false);
    }

    public static void loadCircleWithBorderImg(Context context, String url, ImageView imageView) {
        load(url, imageView, true);
    }

    /**
     * A null url or view returns at once and records nothing. A newer request for the same view
     * replaces the earlier URL. When two requests name the same URL, the first to finish removes
     * the entry and the other is dropped.
     */
    private static void load(final String url, final ImageView imageView, final boolean circle) {
        if (url == null || imageView == null) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        synchronized (PENDING) {
            PENDING.put(imageView, url);
        }
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = download(url);
                    final Bitmap shown = circle ? circle(bitmap) : bitmap;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (PENDING) {
                                if (!url.equals(PENDING.get(imageView))) {
                                    return;
                                }
                                PENDING.remove(imageView);
                            }
                            imageView.setImageBitmap(shown);
                        }
                    });
                } catch (Exception e) {
                    // Download and decode failures end here with only a log line, and the PENDING
                    // entry stays as it was.
                    Log.w(TAG, "load " + url + " failed: " + e);
                }
            }
        });
    }

    /**
     * Returns a decoded bitmap or throws: a status outside 200..299 and a body BitmapFactory
     * cannot decode both become IOException. The connection is disconnected in finally either way.
     */
    private static Bitmap download(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) {
                throw new IOException("not an image");
            }
            return bitmap;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Crops the centre square of src into a circle. For a 300x200 source, d=200, r=100 and
     * border=max(2, 6.67)=6.67, and src is drawn at (-50, 0) so its middle 200 columns land on the
     * canvas. The filled circle acts as a mask, and SRC_IN keeps bitmap pixels only inside it.
     * Clearing the xfermode lets the white ring paint over them, and its radius is reduced by half
     * the stroke so the ring stays inside the bitmap.
     */
    private static Bitmap circle(Bitmap src) {
        int d = Math.min(src.getWidth(), src.getHeight());
        float r = d / 2f;
        float border = Math.max(2f, d / 30f);
        Bitmap out = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(r, r, r, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, (d - src.getWidth()) / 2f, (d - src.getHeight()) / 2f, paint);
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(border);
        canvas.drawCircle(r, r, r - border / 2f, paint);
        return out;
    }
}
