/*
 * Runs the profile screen end to end. It makes a new member and seeds its profile through
 * updateLoginMemberInfo, opens UserInfoActivity, and waits for the loaded data. It then changes
 * gender, type and birthday through their pickers and the name by typing. Finally it saves and
 * reads the profile back from the server to check that the new values were kept in their stored
 * form (female, company).
 */
package com.hb.perfectmatchplat;

import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hb.perfectmatchplat.view.activity.mine.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends AppCase {

    /** The profile loads, the pickers set gender, type and birthday, and saving closes with 修改成功. */
    @Test
    public void profile() throws Exception {
        String session = login(newMember(), PASSWORD);
        call("cmd", "updateLoginMemberInfo", "name", "吴七", "gender", "male", "birth", "1990-01-01",
                "type", "person", "sessionId", session);
        final UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        final TextView name = screen.findViewById(R.id.userinfo_name);
        // Fields are filled only after the profile reply arrives, so the test waits for the seeded
        // name before reading the others.
        waitFor("the profile", () -> name.getText().toString().equals("吴七"));
        assertEquals(Arrays.asList("男", "1990-01-01", "个人"), Arrays.asList(text(screen, R.id.tv_gender),
                text(screen, R.id.tv_brithday), text(screen, R.id.tv_category)));
        screen.findViewById(R.id.tv_gender).performClick();
        AddressesTest.pick(1);
        screen.findViewById(R.id.tv_category).performClick();
        AddressesTest.pick(1);
        screen.findViewById(R.id.tv_brithday).performClick();
        AddressesTest.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class)
                .get(0).updateDate(1995, 5, 20);
        AddressesTest.pick();
        name.setText("郑八");
        assertEquals(Arrays.asList("女", "1995-06-20", "单位"), Arrays.asList(text(screen, R.id.tv_gender),
                text(screen, R.id.tv_brithday), text(screen, R.id.tv_category)));
        screen.findViewById(R.id.btn_updata).performClick();
        waitForToast("修改成功");
        assertTrue(screen.isFinishing());
        // Reads back with the same session, so the check sees what the server stored, not what the
        // screen shows.
        JsonObject kept = call("cmd", "getLoginMemberInfo", "sessionId", session).getAsJsonObject("retObj");
        assertEquals("郑八 female 1995-06-20 company", kept.get("name").getAsString() + " " + kept.get("gender")
                .getAsString() + " " + kept.get("birth").getAsString() + " " + kept.get("type").getAsString());
    }
}
