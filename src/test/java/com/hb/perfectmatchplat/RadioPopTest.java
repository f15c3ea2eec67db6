/*
 * Shows RadioPop over a bare activity and closes it three ways: tapping the second item, the
 * cancel button, and the outer layout. It reopens the popup between closings. window and content
 * are read only once, so the later checks rely on showPop reusing the same PopupWindow. Only the
 * item tap should reach the listener.
 */
package com.hb.perfectmatchplat;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.hb.perfectmatchplat.view.dialog.RadioPop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class RadioPopTest extends AppCase {
    /** The popup lists its items; a tap reports the item and closes; cancel and a tap outside close without a result. */
    @Test
    public void radioPop() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = a.getWindow().getDecorView();
        RadioPop pop = new RadioPop(a);
        pop.setData(Arrays.asList("男", "女"));
        List<String> got = new ArrayList<>();
        pop.setOnSelectorListener(got::add);
        pop.showPop(anchor);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = window.getContentView();
        RecyclerView list = content.findViewById(R.id.pop_list);
        // Rows exist only after the RecyclerView lays out, so the test waits for both before
        // reading texts.
        waitFor("items", () -> list.getChildCount() == 2);
        // texts collects every text in the popup, so the cancel button's label follows the items.
        assertEquals(Arrays.asList("男", "女", "取消"), texts(content));
        list.getChildAt(1).performClick();
        assertFalse(window.isShowing());
        pop.showPop(anchor);
        content.findViewById(R.id.pop_btn_cancle).performClick();
        assertFalse(window.isShowing());
        pop.showPop(anchor);
        content.findViewById(R.id.pop_layout).performClick();
        assertFalse(window.isShowing());
        assertEquals(Arrays.asList("女"), got);
    }
}
