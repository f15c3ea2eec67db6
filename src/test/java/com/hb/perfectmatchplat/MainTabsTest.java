/*
 * Checks that each bottom tab makes only its own fragment visible, and that one back press on the
 * main screen only warns. After each click the main looper is idled so the fragment transaction
 * has run before visibility is read. Each assertion is labelled with the fragment's class name.
 */
package com.hb.perfectmatchplat;

import android.support.v4.app.Fragment;
import android.os.Looper;
import android.view.KeyEvent;

import com.hb.perfectmatchplat.view.activity.MainActivity;
import com.hb.perfectmatchplat.view.fragment.CollectionFragment;
import com.hb.perfectmatchplat.view.fragment.HomeFragment;
import com.hb.perfectmatchplat.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsTest extends AppCase {
    /** The bottom tabs show favourites, mine and home in turn; one back press shows the exit hint. */
    @Test
    public void tabsSwitchAndBackShowsHint() throws Exception {
        login(USER, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.main_collection, R.id.main_mine, R.id.main_index};
        Class<?>[] shown = {CollectionFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                assertEquals(f.getClass().getSimpleName(), f.getClass() == shown[i], f.isVisible());
            }
        }
        // A down/up pair counts as one back press. Afterwards the exit hint must be the latest
        // toast and the activity must still be running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
