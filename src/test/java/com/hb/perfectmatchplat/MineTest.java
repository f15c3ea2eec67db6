/*
 * Walks the mine tab for a fresh member whose avatar is set to image 601 on the server. The
 * gallery choice and the camera choice each end in an upload, checked through avatarImgId from the
 * member-centre command. Each wait compares against the id before it, so the two uploads must stay
 * in this order. Clearing the cache, a load whose reply arrives after the view is detached, the
 * rows that open other screens, and logging out then follow on the same activity.
 */
package com.hb.perfectmatchplat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.perfectmatchplat.util.SharedPreferencesUtil;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.activity.MainActivity;
import com.hb.perfectmatchplat.view.activity.mine.AddressActivity;
import com.hb.perfectmatchplat.view.activity.mine.EditPsdActivity;
import com.hb.perfectmatchplat.view.activity.mine.LoginActivity;
import com.hb.perfectmatchplat.view.activity.mine.OrderHistoryActivity;
import com.hb.perfectmatchplat.view.activity.mine.UserInfoActivity;
import com.hb.perfectmatchplat.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppCase {

    /** Nick, avatar and phone; a gallery pick or a photo is uploaded as avatar; clear cache; a reply after the view is gone; the rows; log out. */
    @Test
    public void mine() throws Exception {
        final String phone = newMember();
        final String session = login(phone, PASSWORD);
        call("cmd", "updateLoginMemberInfo", "avatarId", "601", "sessionId", session);
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setString(app, "userName", phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        final ImageView head = main.findViewById(R.id.mine_user_head_img);
        final TextView nick = main.findViewById(R.id.mine_user_name);
        // The nickname is 用户 followed by the phone from index 7 on. The avatar counts as loaded
        // once a bitmap 220 pixels wide is shown.
        waitFor("nick and avatar", () -> nick.getText().toString().equals("用户" + phone.substring(7))
                && head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 220);
        assertEquals(phone, ((TextView) main.findViewById(R.id.mine_user_phone)).getText().toString());

        // External storage is reported as mounted before the avatar tap, for both picker paths
        // below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        head.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.bd_btn).performClick();
        // The gallery request is answered with a file Uri pointing to a real 60x40 PNG written to
        // the cache directory.
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor("the new avatar", () -> avatarId(session) != 601);

        final long fromGallery = avatarId(session);
        head.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.zx_btn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        // The camera path passes the app's own output Uri. The photo is written there, and the
        // result carries no data because a camera writes to that Uri instead.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor("the photo as avatar", () -> avatarId(session) != fromGallery);

        // Puts a value into the stored address so clearing the cache has something to remove;
        // afterwards it must read back as empty.
        Tool.putAddress("{}");
        main.findViewById(R.id.mine_empty_memory).performClick();
        assertEquals("缓存已清除完成", ShadowToast.getTextOfLatestToast());
        assertEquals("", Tool.getAddress());

        Fragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f;
            }
        }
        ((MineFragment) mine).loadData();
        // loadData starts a request whose reply lands after the view is detached, and settle
        // delivers it. Reattaching then gives the rows below a fresh view.
        main.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        settle();
        main.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();

        int[] rows = {R.id.mine_rl_order_history, R.id.mine_shipping_address_management, R.id.mine_update_pwd,
                R.id.mine_btn_info, R.id.mine_btn_logout};
        Class<?>[] screens = {OrderHistoryActivity.class, AddressActivity.class, EditPsdActivity.class,
                UserInfoActivity.class, LoginActivity.class};
        Intent started = null;
        for (int i = 0; i < rows.length; i++) {
            // Runs pending main-thread work before each click, so the next started activity read
            // belongs to this row.
            AddressesTest.idle();
            main.findViewById(rows[i]).performClick();
            started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // Logout is the last row. It opens LoginActivity with both task flags set and empties the
        // stored id.
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, started.getFlags() & task);
        assertEquals("", Tool.getId());
        AddressesTest.idle();
    }

    /**
     * Reads the avatar image id that the server now holds for the session's member.
     */
    private static long avatarId(String session) throws Exception {
        return call("cmd", "appMemberCenterIndex", "sessionId", session)
                .getAsJsonObject("retObj").getAsJsonObject("memberInfo").get("avatarImgId").getAsLong();
    }
}
