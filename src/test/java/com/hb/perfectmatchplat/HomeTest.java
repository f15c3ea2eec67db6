/*
 * Exercises the home fragment's goods grid, which loads type-1 goods in pages of 10 (12 in all) as
 * the ScrollView reaches its bottom. The test checks that a failed page is requested again and
 * that a refresh restarts from page 1. It also checks that switching tabs during a load shows only
 * the new tab's goods, and that replies arriving after the view is detached are dropped while a
 * reattached view fills its own grid. The bottom helper is the only way the test triggers paging,
 * and stub.failNext makes the next page-2 request return HTTP 500.
 */
package com.hb.perfectmatchplat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;

import com.hb.perfectmatchplat.view.activity.MainActivity;
import com.hb.perfectmatchplat.view.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppCase {
    /**
     * Home: banner, function grid and tabs; type 1 in pages of 10, the bottom loads the rest (a failed page is asked
     * again), refresh restarts, a tab tapped while a page loads shows its own goods; replies after the view is gone
     * are dropped and a new view fills its own grid.
     */
    @Test
    public void home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        View v = home.getView();
        GridView goods = v.findViewById(R.id.home_grid_goods);
        waitFor("page 1", () -> goods.getAdapter() != null && goods.getAdapter().getCount() >= 10);
        assertTrue(texts(v).containsAll(Arrays.asList("热门定制", "创意礼品", "企业定制", "T恤定制", "抱枕", "纯棉圆领T恤")));
        assertEquals(2, ((ViewGroup) v.findViewById(R.id.ll_dot)).getChildCount());
        ScrollView scroll = v.findViewById(R.id.home_refresh);
        stub.failNext("page", "2");
        bottom(scroll);
        // The failed page shows the HTTP error as a toast. The next bottom scroll asks for page 2
        // again, bringing the count to 12.
        waitFor("page 2 fails", () -> ShadowToast.showedToast("HTTP 500: " + backend() + "gw"));
        bottom(scroll);
        waitFor("page 2", () -> goods.getAdapter().getCount() == 12);
        bottom(scroll);
        // With all 12 goods loaded, one more bottom scroll requests nothing, so the page parameter
        // stays at 2.
        assertEquals("2", home.getParmers().get("page"));
        // SwipeRefreshLayout keeps its refresh listener in a private field. Calling that listener
        // directly runs a refresh without a swipe gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(v.findViewById(R.id.home_swipe_refresh))).onRefresh();
        // Refresh empties the grid at once, before page 1 comes back.
        assertEquals(0, goods.getAdapter().getCount());
        scroll.scrollTo(0, 0);
        // Scrolls to the bottom without waiting for layout, while page 1 of the refresh is still
        // on its way.
        scroll.scrollTo(0, Integer.MAX_VALUE >> 2);
        waitFor("page 1 again", () -> goods.getAdapter().getCount() == 10);
        bottom(scroll);
        waitFor("page 2 again", () -> goods.getAdapter().getCount() == 12);
        // onClick starts a type-1 load, and the tap on tab 2 follows before its reply. The grid
        // must end with type 2's four goods, not the type-1 reply.
        home.onClick(v.findViewById(R.id.home_btn_1));
        v.findViewById(R.id.home_btn_2).performClick();
        waitFor("type 2", () -> goods.getAdapter().getCount() == 4 && texts(goods).contains("变色马克杯"));

        FragmentManager fm = main.getSupportFragmentManager();
        // A load starts just before the view is detached, and settle delivers its reply with no
        // view present. A second detach and settle follow, and the last attach must fill the grid
        // of its own new view with page 1.
        home.onClick(v.findViewById(R.id.home_btn_1));
        fm.beginTransaction().detach(home).commitNow();
        settle();
        fm.beginTransaction().attach(home).commitNow();
        fm.beginTransaction().detach(home).commitNow();
        settle();
        fm.beginTransaction().attach(home).commitNow();
        GridView again = home.getView().findViewById(R.id.home_grid_goods);
        waitFor("grid of the new view", () -> again.getAdapter() != null && again.getAdapter().getCount() == 10);
    }

    /**
     * Waits until layout is done so the scroll range is known, then jumps to the top and on to a
     * far offset that ScrollView clamps to the bottom. Starting from the top makes the jump a real
     * scroll change even when the view already sits at the bottom.
     */
    private static void bottom(ScrollView scroll) {
        waitFor("layout", () -> !scroll.isLayoutRequested());
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, Integer.MAX_VALUE >> 2);
    }
}
