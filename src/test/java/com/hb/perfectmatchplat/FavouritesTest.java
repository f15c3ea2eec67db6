/*
 * Drives the favourites tab against the backend that the AppCase helpers call. A fresh member
 * favourites two goods through direct commands, then the test opens MainActivity, finds the
 * CollectionFragment and checks its RecyclerView. Deleting through the confirmation dialog,
 * reloading by tapping the tab again, opening a detail screen and destroying the view while a
 * reload is pending all act on the same list and fragment, so the steps must run in this order.
 */
package com.hb.perfectmatchplat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hb.perfectmatchplat.view.activity.MainActivity;
import com.hb.perfectmatchplat.view.activity.goods.GoodsCustomActivity;
import com.hb.perfectmatchplat.view.fragment.CollectionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FavouritesTest extends AppCase {
    /** Favourites, newest first; "是" deletes one and a reload agrees; a tap opens that goods' detail; a reply after the view is gone is dropped. */
    @Test
    public void favourites() throws Exception {
        String session = login(newMember(), PASSWORD);
        call("cmd", "setLoginMemberGoodsFavorite", "goodsId", "1001", "isFavorite", "true", "sessionId", session);
        call("cmd", "setLoginMemberGoodsFavorite", "goodsId", "1012", "isFavorite", "true", "sessionId", session);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_collection).performClick();
        Fragment collection = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectionFragment) collection = f;
        }
        View fav = collection.getView();
        RecyclerView list = fav.findViewById(R.id.list);
        waitFor("favourites", () -> list.getChildCount() == 2);
        // Goods 1012 was favourited last and shows first, which is how the test checks
        // newest-first ordering.
        assertEquals(Arrays.asList("陶瓷马克杯", "纯棉圆领T恤"), Arrays.asList(
                texts(list.getChildAt(0)).get(0), texts(list.getChildAt(1)).get(0)));
        list.getChildAt(0).findViewById(R.id.item_collection_btn_delete).performClick();
        // The positive button of the latest dialog confirms the delete, and the toast shows that
        // the server accepted it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("已取消收藏");
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the tab again reloads: the adapter empties at once and then fills from the
        // server, which proves the delete was stored.
        main.findViewById(R.id.main_collection).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor("reload", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertFalse(texts(list).contains("陶瓷马克杯"));
        list.getChildAt(0).findViewById(R.id.item_collection_layout).performClick();
        GoodsCustomActivity detail = next(GoodsCustomActivity.class);
        waitFor("detail", () -> texts(detail.getWindow().getDecorView()).contains("纯棉圆领T恤"));
        // This tap starts one more reload. Detaching the fragment destroys its view before the
        // reply arrives, and settle lets that reply land, so the test fails only if the late reply
        // touches the gone view.
        main.findViewById(R.id.main_collection).performClick();
        FragmentManager fm = main.getSupportFragmentManager();
        fm.beginTransaction().detach(collection).commitNow();
        settle();
    }
}
