package com.hb.perfectmatchplat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.util.Tool;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendStub;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the backend stand-in runs in this JVM (started once, before any app
 * class reads HttpConstant.baseHttp), and helpers wait for replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    public static final String USER = "13800000000";
    public static final String PASSWORD = "123456";

    /** The running stand-in (all test classes share one Robolectric sandbox). */
    public static BackendStub stub;

    /** Starts the stand-in once per JVM and points baseHttp at it. */
    public static synchronized String backend() {
        if (System.getProperty("baseHttp") == null) {
            stub = BackendStub.start(0);
            System.setProperty("baseHttp", "http://127.0.0.1:" + stub.port() + "/");
        }
        return System.getProperty("baseHttp");
    }

    @Before
    public void startBackend() throws Exception {
        backend();
        // ButterKnife keeps its click debounce flag in static state; a test that ended right
        // after a click would leave it off for the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Idles the main looper for a second, so that replies on their way arrive. */
    public static void settle() {
        long t = System.currentTimeMillis() + 1000;
        waitFor("late replies", () -> System.currentTimeMillis() > t);
    }

    public static void waitForToast(final String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app started, built and set up from its intent. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view and idles the main looper. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts below a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Calls the backend directly (form POST) and returns its JSON reply. */
    public static JsonObject call(String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend() + "gw").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
    }

    /** Logs in as the given member on a new session and stores the session as the app does. */
    public static String login(String user, String password) throws Exception {
        String session = call("cmd", "hello").get("sessionId").getAsString();
        call("cmd", "memberLogin", "username", user, "password", password, "sessionId", session);
        Tool.putId(session);
        ProjectApplication.sSaveUtils.save("sessionId", session);
        return session;
    }

    /** What the stand-in prints on its console (its SMS codes) while the action runs. */
    public static String console(Callable<?> action) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            action.call();
        } finally {
            System.setOut(old);
        }
        return out.toString("UTF-8");
    }

    /** The last validation code in a console text. */
    public static String code(String console) {
        Matcher m = Pattern.compile(": (\\d{6})").matcher(console);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("no code in " + console, code);
        return code;
    }

    /** Registers a fresh member (password PASSWORD) straight at the stand-in; returns its phone. */
    public static String newMember() throws Exception {
        final String phone = "137" + (10000000 + new Random().nextInt(90000000));
        final String session = call("cmd", "hello").get("sessionId").getAsString();
        String code = code(console(() -> call("cmd", "getMobileValidCode", "phone", phone,
                "username", phone, "busiType", "reg", "sessionId", session)));
        call("cmd", "memberRegister", "username", phone, "password", PASSWORD, "validCode", code,
                "phone", phone, "type", "person", "sessionId", session);
        return phone;
    }
}
