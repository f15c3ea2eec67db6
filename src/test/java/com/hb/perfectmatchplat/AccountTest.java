/*
 * Drives the login, registration, forgotten-password and change-password screens under Robolectric
 * against the backend that AppCase starts. Each test types into fields, clicks, and waits for a
 * toast or for the activity to finish. It then checks the outcome on screen and also directly at
 * the server through call, for example by logging in again with the new password. SMS codes come
 * from codeOnClick, which reads them from the console output captured during the click. Only login
 * uses the shared USER; the other tests make their own phone numbers, so passwords changed here do
 * not leak between tests.
 */
package com.hb.perfectmatchplat;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.hb.perfectmatchplat.util.SharedPreferencesUtil;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.activity.MainActivity;
import com.hb.perfectmatchplat.view.activity.mine.EditPsdActivity;
import com.hb.perfectmatchplat.view.activity.mine.ForgotPsdActivity;
import com.hb.perfectmatchplat.view.activity.mine.LoginActivity;
import com.hb.perfectmatchplat.view.activity.mine.RegActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppCase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks the send-code view while stdout is captured and waits for the sent toast inside the
     * capture, so the code the backend prints is in the text before capture ends. Then returns the
     * last six-digit code found in it.
     */
    private static String codeOnClick(Activity a, int id) throws Exception {
        return code(console(() -> {
            click(a, id);
            waitForToast("验证码已发送");
            return null;
        }));
    }

    /**
     * Logs in on no session and returns only retCode, with 0 meaning success as the asserts use
     * it. Nothing is stored in the app, so the screen's own session is unaffected.
     */
    private static int loginCode(String user, String password) throws Exception {
        return call("cmd", "memberLogin", "username", user, "password", password).get("retCode").getAsInt();
    }

    /** A wrong password shows the server's message; the right one saves the name (not the password), stores the session and opens Main. */
    @Test
    public void login() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.la_et_account, USER);
        type(a, R.id.la_et_psd, "654321");
        // The first attempt uses a wrong password, so the server's refusal toast must appear
        // before the real login.
        click(a, R.id.la_btn_login);
        waitForToast("用户名或密码错误");
        type(a, R.id.la_et_psd, PASSWORD);
        click(a, R.id.la_btn_login);
        // Success is seen as the login screen finishing, after which it must have started
        // MainActivity.
        waitFor("login", a::isFinishing);
        next(MainActivity.class);
        // Tool.getId returns the session the app saved, and the member centre accepting it with
        // retCode 0 shows the login is bound to that session.
        assertEquals(0, call("cmd", "appMemberCenterIndex", "sessionId", Tool.getId()).get("retCode").getAsInt());
        // A second login screen reads the saved fields back: the account is prefilled and the
        // password field is empty.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(USER, ((TextView) again.findViewById(R.id.la_et_account)).getText().toString());
        assertEquals("", ((TextView) again.findViewById(R.id.la_et_psd)).getText().toString());
    }

    /** Blank phone, code or password is refused; a reg code with its countdown, then a company registration logs in and opens Main. */
    @Test
    public void register() throws Exception {
        RegActivity a = Robolectric.buildActivity(RegActivity.class).setup().get();
        // nextInt(90000000) plus 10000000 spans 10000000 to 99999999, so the suffix always has 8
        // digits; e.g. 10000000 gives 13610000000.
        String phone = "136" + (10000000 + new Random().nextInt(90000000));
        // Each click fills one more field than the last, so the refusals come in order: phone,
        // then code ("000000" only to get past the blank check), then the still-empty password.
        click(a, R.id.ra_btn_reg);
        waitForToast("手机号不能为空");
        type(a, R.id.ra_et_phone, phone);
        click(a, R.id.ra_btn_reg);
        waitForToast("验证码不能为空");
        type(a, R.id.ra_et_code, "000000");
        click(a, R.id.ra_btn_reg);
        waitForToast("新密码不能为空");
        String code = codeOnClick(a, R.id.ra_tv_getcode);
        TextView send = a.findViewById(R.id.ra_tv_getcode);
        // idleFor advances Robolectric's clock without real waiting: 1 s into the countdown the
        // view shows 59 and is locked, and 60 s later it shows its label again and is clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", send.getText().toString());
        assertFalse(send.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(a.getString(R.string.str_ra_send_code), send.getText().toString());
        assertTrue(send.isClickable());
        // The company radio is chosen before submitting; getLoginMemberInfo later reports type
        // "company" for the new session.
        click(a, R.id.re_rb_company);
        type(a, R.id.ra_et_code, code);
        type(a, R.id.ra_et_psd, PASSWORD);
        click(a, R.id.ra_btn_reg);
        waitFor("login", a::isFinishing);
        next(MainActivity.class);
        // After registering, no password is kept in preferences.
        assertEquals("", SharedPreferencesUtil.getString(a, "password", ""));
        assertEquals("company", call("cmd", "getLoginMemberInfo", "sessionId", Tool.getId())
                .getAsJsonObject("retObj").get("type").getAsString());
    }

    /** A resetPsw code locks the send area through its countdown; differing new passwords are refused, equal ones reset it. */
    @Test
    public void forgotPassword() throws Exception {
        String phone = newMember();
        ForgotPsdActivity a = Robolectric.buildActivity(ForgotPsdActivity.class).setup().get();
        type(a, R.id.fpa_et_phone, phone);
        // The argument runs first, so the code is requested only after the phone has been typed.
        type(a, R.id.fpa_et_code, codeOnClick(a, R.id.fpa_ll_send));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(a.findViewById(R.id.fpa_ll_send).isClickable());
        type(a, R.id.fpa_et_newpsd, "abc123");
        type(a, R.id.fpa_et_snewpsd, "abc124");
        click(a, R.id.fpa_btn_sure);
        waitForToast("两次输入新密码不一致");
        type(a, R.id.fpa_et_snewpsd, "abc123");
        click(a, R.id.fpa_btn_sure);
        waitForToast("密码重置成功");
        assertTrue(a.isFinishing());
        // The reset must take effect at the server: logging in with the new password returns 0.
        assertEquals(0, loginCode(phone, "abc123"));
    }

    /** A wrong old password shows the server's message; the right one changes the password. */
    @Test
    public void changePassword() throws Exception {
        String phone = newMember();
        // login stores the session the way the app does, so EditPsdActivity sends a logged-in
        // session.
        login(phone, PASSWORD);
        EditPsdActivity a = Robolectric.buildActivity(EditPsdActivity.class).setup().get();
        // The new password and its confirmation already match, so the first refusal can only be
        // about the old password.
        type(a, R.id.epa_et_old_psd, "000000");
        type(a, R.id.epa_et_psd, "abc123");
        type(a, R.id.epa_et_spsd, "abc123");
        click(a, R.id.epa_btn_sure);
        waitForToast("原密码错误");
        type(a, R.id.epa_et_old_psd, PASSWORD);
        click(a, R.id.epa_btn_sure);
        waitForToast("密码修改成功");
        assertTrue(a.isFinishing());
        assertEquals(0, loginCode(phone, "abc123"));
    }
}
