/*
 * Sends a multipart/form-data POST in which each params entry becomes a text part and the file
 * follows as one image/jpeg part. It then reads the reply and takes the image id from it with
 * Gson. uploadFile blocks until the reply arrives, so Android will not let it run on the main
 * thread. convertToBitmap is a separate helper that decodes a file at reduced size through
 * ImageUtil.calculateInSampleSize.
 */
package com.hb.perfectmatchplat.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 图片上传：a blocking multipart/form-data POST of form fields and one JPEG file, run by the
 * caller on its own thread; returns the stored image's id from the JSON reply.
 */
public class FileImageUpload {

    private static final String TAG = "FileImageUpload";

    /** The id in retObj of a retCode 0 reply, or null on any failure. */
    public static String uploadFile(File file, String requestUrl, Map<String, String> params, String fileField) {
        // The timestamp makes the boundary differ from one call to the next. Each part starts with
        // -- plus this boundary, and the body ends with the boundary followed by --.
        String boundary = "----PerfectMatchPlat" + System.currentTimeMillis();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = conn.getOutputStream();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Each entry becomes its own text part, and a null value becomes an empty
                    // part.
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + (e.getValue() == null ? "" : e.getValue()) + "\r\n");
                }
            }
            // The header says image/jpeg whatever the file holds, and file.getName() becomes the
            // filename.
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n");
            InputStream in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            in.close();
            write(out, "\r\n--" + boundary + "--\r\n");
            // Closed before getResponseCode, so the closing boundary is fully written before the
            // reply is awaited.
            out.close();
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            InputStream body = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int n; (n = body.read(buf)) != -1; ) bytes.write(buf, 0, n);
            body.close();
            JsonObject reply = GsonUtil.getGsonUtil().getBean(bytes.toString("UTF-8"), JsonObject.class);
            // Returns null for a reply with no retCode, a non-zero retCode, or a body GsonUtil
            // cannot parse. For {"retCode":0,"retObj":{"id":123}} the result is "123", because
            // getAsString turns a number into its text.
            if (reply == null || !reply.has("retCode") || reply.get("retCode").getAsInt() != 0) {
                return null;
            }
            JsonElement retObj = reply.get("retObj");
            if (retObj == null || !retObj.isJsonObject()) {
                return null;
            }
            JsonElement id = retObj.getAsJsonObject().get("id");
            return id == null || id.isJsonNull() ? null : id.getAsString();
        } catch (Exception e) {
            Log.w(TAG, "upload " + file + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes("UTF-8"));
    }

    /** Decodes the file with a sample size that brings it near width x height, or null. */
    public static Bitmap convertToBitmap(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        // Decodes in two passes. With inJustDecodeBounds set, only outWidth and outHeight are
        // filled; the real decode then uses the sample size chosen from them.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = ImageUtil.calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
