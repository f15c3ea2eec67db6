/*
 * Checks for and downloads app updates. getUpdateInfo fetches the update JSON through get, parses
 * it with Gson into UpdateInfo, caches it in sInfo and compares versionCode with the installed
 * package's. newUpdate shows the dialog from the cached info, or first fetches it on a background
 * thread. The dialog's OK button calls download, which writes update.apk on a worker thread while
 * get posts percent progress. Results and view updates are posted to the main-thread handler
 * sHandler.
 */
package com.hb.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hb.generalupdate.R;
import com.hb.perfectmatchplat.constant.HttpConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新: reads the update file, compares its versionCode with the installed one, and shows the
 * update dialog that downloads the new package (update.apk) with progress.
 */
public class UpdateManager {

    /**
     * Tag used for every log line written here.
     */
    private static final String TAG = "GeneralUpdateLib";
    /**
     * Bound to the main looper so runnables posted from worker threads can touch views.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    // 最近一次读到的更新信息
    private static volatile UpdateInfo sInfo;

    // 阻塞: 在子线程调用. 更新文件的版本比已安装的新时为 true, 出错为 false; isLog 写日志
    public static boolean getUpdateInfo(Context context, String url, boolean isLog) {
        try {
            // With no file, get returns the body, decoded here as UTF-8; Gson gives null for an
            // empty body, which returns false below.
            UpdateInfo info = new Gson().fromJson(new String(get(url, null, null), "UTF-8"), UpdateInfo.class);
            if (info == null) {
                return false;
            }
            // Cached even when it is not newer, and newUpdate later shows the dialog from it
            // whatever this comparison returns.
            sInfo = info;
            int installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
            if (isLog) {
                Log.d(TAG, "installed " + installed + ", server " + info.versionCode);
            }
            // Server 12 against installed 11 gives true; equal codes give false.
            return info.versionCode > installed;
        } catch (Exception e) {
            if (isLog) {
                Log.d(TAG, "update check failed: " + e);
            }
            return false;
        }
    }

    // 显示更新对话框, 尚无更新信息时先在子线程读取
    public static void newUpdate(final Context context) {
        // Cached info skips the network and shows the dialog at once.
        if (sInfo != null) {
            showDialog(context, sInfo);
            return;
        }
        // get blocks, so the fetch runs on a new thread and only the dialog goes back to the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The boolean is ignored; the dialog appears whenever any info was read.
                getUpdateInfo(context, HttpConstant.updateHttp, true);
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // After a failed first fetch sInfo is still null and nothing is shown.
                        if (sInfo != null) {
                            showDialog(context, sInfo);
                        }
                    }
                });
            }
        }).start();
    }

    private static void showDialog(final Context context, final UpdateInfo info) {
        // A finishing activity can no longer show a dialog window, so it is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        ((TextView) view.findViewById(R.id.update_alert_title)).setText("发现新版本 " + info.versionName);
        ((TextView) view.findViewById(R.id.update_tv_content)).setText(info.content);
        TextView urlDown = (TextView) view.findViewById(R.id.update_alert_tv_url_down);
        urlDown.setTextColor(context.getResources().getColor(R.color.alert_url_down_color));
        // Shows the package address after the string resource's prefix.
        urlDown.setText(context.getString(R.string.update_string_url_down) + info.url);
        final ProgressBar progress = (ProgressBar) view.findViewById(R.id.update_alert_progressx);
        final Button ok = (Button) view.findViewById(com.hb.perfectmatchplat.R.id.update_btn_ok);
        view.findViewById(com.hb.perfectmatchplat.R.id.update_btn_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so a second tap cannot start another download while one is running.
                ok.setEnabled(false);
                progress.setProgress(0);
                progress.setVisibility(View.VISIBLE);
                download(context, info.url, dialog, ok, progress);
            }
        });
        dialog.show();
    }

    // 子线程下载到 update.apk, 进度与结果回到主线程
    private static void download(final Context context, final String url, final AlertDialog dialog,
                                 final Button ok, final ProgressBar progress) {
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files dir is used then.
        File dir = context.getExternalFilesDir(null);
        // Same name each time, so a new download overwrites the last one.
        final File apk = new File(dir != null ? dir : context.getFilesDir(), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try {
                    get(url, apk, progress);
                    done = true;
                } catch (Exception e) {
                    Log.d(TAG, "download failed: " + e);
                    // Removes a partly written file after a failure.
                    apk.delete();
                }
                // Copied into a final variable so the posted runnable can read it.
                final boolean success = done;
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            // Set to 100 here because with an unknown length get posts no
                            // percentages.
                            progress.setProgress(100);
                            Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                            // Re-enabled so the user can retry.
                            ok.setEnabled(true);
                        }
                    }
                });
            }
        }).start();
    }

    // GET url: 无 file 时返回内容, 否则写入 file 并把百分比发给 progress
    private static byte[] get(String url, File file, final ProgressBar progress) throws Exception {
        // Connect timeout is 10 s and read timeout 20 s.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        InputStream in = null;
        OutputStream out = null;
        try {
            // Anything but 200 becomes an exception, so callers treat it as a failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            // Is -1 when the server sends no length; progress is then not reported.
            int length = conn.getContentLength();
            in = conn.getInputStream();
            // The body is buffered in memory when there is no target file.
            out = file == null ? new ByteArrayOutputStream() : new FileOutputStream(file);
            byte[] buf = new byte[8192];
            long read = 0;
            int n;
            int last = -1;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                read += n;
                // Posts only when the whole percent changes: for 1,000,000 bytes, 10,000 read
                // gives 1, so at most about 101 posts.
                if (progress != null && length > 0 && (int) (read * 100 / length) != last) {
                    last = (int) (read * 100 / length);
                    final int percent = last;
                    sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progress.setProgress(percent);
                        }
                    });
                }
            }
            // Only the in-memory case returns bytes; file downloads return null.
            return file == null ? ((ByteArrayOutputStream) out).toByteArray() : null;
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            // Streams are closed and the connection released on success and on error alike.
            conn.disconnect();
        }
    }

    // 更新文件内容
    static class UpdateInfo {
        /**
         * Gson fills fields by name, so the JSON keys must read versionCode, versionName, content
         * and url; a missing one keeps 0 or null.
         */
        int versionCode;
        String versionName;
        String content;
        String url;
    }
}
