/*
 * Starts WelcomeActivity to check what the splash stores and which screen it opens next. splash()
 * builds the splash and waits until Robolectric records a started activity, which next() is then
 * given to expect. The first test reads the stored area tree, session and sizes through Tool and
 * SharedPreferencesUtil, then starts again. The second logs in first, then drives the update
 * dialog through to a finished download.
 */
package com.hb.perfectmatchplat;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.ProgressBar;

import com.hb.perfectmatchplat.util.SharedPreferencesUtil;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.activity.MainActivity;
import com.hb.perfectmatchplat.view.activity.WelcomeActivity;
import com.hb.perfectmatchplat.view.activity.mine.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndSplashTest extends AppCase {
    private final Application app = RuntimeEnvironment.getApplication();

    private void splash() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // peekNextStartedActivity leaves the intent queued, so next() can still take it.
        waitFor("the splash to move on", () -> shadowOf(app).peekNextStartedActivity() != null);
    }

    /** A fresh install stores sizes, the area tree and its version, gets a session and opens Login; the next start opens Main. */
    @Test
    public void freshStartOpensLoginThenMain() {
        splash();
        next(LoginActivity.class);
        // The area tree can still be arriving after the splash has moved on, so the stored version
        // is polled.
        waitFor("the area tree", () -> SharedPreferencesUtil.getLong(app, "areaTreeVer", 0) == 20240501L);
        assertTrue(Tool.getAddress().contains("朝阳区"));
        assertFalse(Tool.getId().isEmpty());
        assertTrue(Tool.getStatusBarHeight() > 0);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, Tool.getScreenWidth());
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, Tool.getScreenHeight());
        // A second start in the same test now has the first start's session and data, so it opens
        // Main.
        splash();
        next(MainActivity.class);
    }

    /** The welcome check finds version 1.1; Main shows the update dialog, whose update button downloads the package. */
    @Test
    public void updatePromptDownloads() throws Exception {
        login(USER, PASSWORD);
        splash();
        assertTrue(SharedPreferencesUtil.getBoolean(app, "isupdate", false));
        next(MainActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("发现新版本 1.1"));
        // The progress bar's id comes from the com.hb.generalupdate module's R, unlike the
        // button's, which comes from the app's R.
        ProgressBar bar = dialog.findViewById(com.hb.generalupdate.R.id.update_alert_progressx);
        dialog.findViewById(R.id.update_btn_ok).performClick();
        waitForToast("下载完成");
        assertEquals(100, bar.getProgress());
        assertFalse(dialog.isShowing());
        assertEquals(64 * 1024, new File(app.getExternalFilesDir(null), "update.apk").length());
    }
}
