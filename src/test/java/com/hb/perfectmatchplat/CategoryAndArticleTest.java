package com.hb.perfectmatchplat;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.hb.perfectmatchplat.view.activity.ArticleActivity;
import com.hb.perfectmatchplat.view.activity.MainActivity;
import com.hb.perfectmatchplat.view.activity.goods.CustomListActivity;
import com.hb.perfectmatchplat.view.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryAndArticleTest extends AppCase {
    /** A function-grid item opens its tag's list: tag 1 goods in pages of 10 up to 12, the article header, refresh from page 1. */
    @Test
    public void categoryList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = f.getView();
        }
        GridView functions = home.findViewById(R.id.home_grid_function);
        waitFor("function grid", () -> functions.getChildCount() == 4);
        functions.performItemClick(functions.getChildAt(0), 0, 0);
        CustomListActivity list = next(CustomListActivity.class);
        GridView grid = list.findViewById(R.id.custom_grid);
        ViewGroup dots = list.findViewById(R.id.ll_dot);
        waitFor("two pages", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 12);
        waitFor("articles", () -> dots.getChildCount() == 2);
        assertTrue(texts(grid).contains("企业工作服"));
        assertEquals("2", list.getParmers().get("page"));
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list.findViewById(R.id.refresh))).onRefresh();
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals("1", list.getParmers().get("page"));
        waitFor("reloaded", () -> grid.getAdapter().getCount() == 12);
    }

    /** A roll-header tap opens that article with its title and page. */
    @Test
    public void article() {
        CustomListActivity list = Robolectric.buildActivity(CustomListActivity.class,
                new Intent().putExtra(CustomListActivity.KEY, "1")).setup().get();
        ViewGroup dots = list.findViewById(R.id.ll_dot);
        waitFor("articles", () -> dots.getChildCount() == 2);
        View pager = list.findViewById(R.id.vp);
        waitFor("layout", () -> !pager.isLayoutRequested());
        long t = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        ArticleActivity article = next(ArticleActivity.class);
        assertTrue(texts(article.getWindow().getDecorView()).contains("T恤定制小贴士"));
        assertEquals(backend() + "article/1.page",
                shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
