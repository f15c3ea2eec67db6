/*
 * Exercises the category goods list, CustomListActivity, and its roll header of articles, reaching
 * the list from the home function grid. The backend's failNext makes one page request fail so that
 * the retry path runs. The refresh listener is taken from SwipeRefreshLayout by reflection and
 * called directly. step runs main-looper tasks one at a time, so a refresh can begin while a later
 * page's reply is still queued behind them.
 */
package com.hb.perfectmatchplat;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.hb.perfectmatchplat.bean.ResGoodsListBean;
import com.hb.perfectmatchplat.view.activity.ArticleActivity;
import com.hb.perfectmatchplat.view.activity.MainActivity;
import com.hb.perfectmatchplat.view.activity.goods.CustomListActivity;
import com.hb.perfectmatchplat.view.fragment.HomeFragment;
import com.hb.perfectmatchplat.view.widget.RollHeaderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryAndArticleTest extends AppCase {
    /**
     * A function-grid item opens its tag's list: tag 1 goods in pages of 10 up to 12 (a failed page is asked again),
     * the article header, refresh from page 1, also while a later page is on its way.
     */
    @Test
    public void categoryList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home view is found by scanning the fragments; if none is a HomeFragment, it stays
        // null and the next line throws.
        View home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = f.getView();
        }
        GridView functions = home.findViewById(R.id.home_grid_function);
        waitFor("function grid", () -> functions.getChildCount() == 4);
        // Arms the backend to fail the next request whose page parameter is "2".
        stub.failNext("page", "2");
        functions.performItemClick(functions.getChildAt(0), 0, 0);
        CustomListActivity list = next(CustomListActivity.class);
        GridView grid = list.findViewById(R.id.custom_grid);
        ViewGroup dots = list.findViewById(R.id.ll_dot);
        // The failure toast carries the status and the gateway URL built from backend().
        waitFor("page 2 fails", () -> ShadowToast.showedToast("HTTP 500: " + backend() + "gw"));
        grid.requestLayout();
        // 12 is page 1's 10 rows plus page 2's 2 rows after the retry, which leaves the page
        // parameter at "2".
        waitFor("two pages", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 12);
        waitFor("articles", () -> dots.getChildCount() == 2);
        assertTrue(texts(grid).contains("企业工作服"));
        assertEquals("2", list.getParmers().get("page"));
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) f.get(list.findViewById(R.id.refresh));
        // A refresh empties the adapter and resets the page to "1" before any reply arrives.
        refresh.onRefresh();
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals("1", list.getParmers().get("page"));
        waitFor("reloaded", () -> grid.getAdapter().getCount() == 12);
        // The second refresh is stepped until page 2 has been requested but not yet applied. The
        // third refresh then has to end with 12 rows headed by page 1's first item, so the late
        // reply must not be appended to the new list.
        refresh.onRefresh();
        step(() -> "2".equals(list.getParmers().get("page")));
        refresh.onRefresh();
        waitFor("reloaded from page 1", () -> grid.getAdapter().getCount() == 12 && "纯棉圆领T恤".equals(
                ((ResGoodsListBean.RetObjEntity.RowsEntity) grid.getAdapter().getItem(0)).getName()));
    }

    /** Runs main-looper tasks one at a time until the condition holds, so a reply queued behind them waits. */
    private static void step(Callable<Boolean> condition) throws Exception {
        // runOneTask runs a single task, leaving replies behind it queued; the short sleep lets
        // network threads post. The loop gives up after 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(1);
        }
    }

    /** A roll-header tap opens that article with its title and page; set again it rolls one page per 3 s; no list does not throw. */
    @Test
    public void article() {
        CustomListActivity list = Robolectric.buildActivity(CustomListActivity.class,
                new Intent().putExtra(CustomListActivity.KEY, "1")).setup().get();
        ViewGroup dots = list.findViewById(R.id.ll_dot);
        waitFor("articles", () -> dots.getChildCount() == 2);
        View pager = list.findViewById(R.id.vp);
        // Touch coordinates need a laid-out pager with a real width and height.
        waitFor("layout", () -> !pager.isLayoutRequested());
        long t = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f;
        // A down and an up at the same point and time count as a tap on the current page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        ArticleActivity article = next(ArticleActivity.class);
        assertTrue(texts(article.getWindow().getDecorView()).contains("T恤定制小贴士"));
        // The article page URL is built from the backend base plus article/1.page.
        assertEquals(backend() + "article/1.page",
                shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadedUrl());
        ((RollHeaderView) list.findViewById(R.id.custom_rollheader)).setImgUrlData(Arrays.asList("a", "b"));
        int at = ((ViewPager) pager).getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(at + 1, ((ViewPager) pager).getCurrentItem());
        // Fresh headers with no data must neither throw on switchPage nor on null data.
        new RollHeaderView(list).switchPage(1);
        new RollHeaderView(list).setImgUrlData(null);
    }
}
