/*
 * Opens the detail screen of goods 1004 for a logged-in member and checks what the server's detail
 * fills in. Choosing a module, favouriting, contacting customer service and pressing customise all
 * happen on the one activity. The customise step hands the chosen module to the order screen
 * through SaveUtils. The last part gives setData a detail without images, to check that choosing a
 * module still sets the price.
 */
package com.hb.perfectmatchplat;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hb.perfectmatchplat.bean.ResGoodsDetail;
import com.hb.perfectmatchplat.util.SaveUtils;
import com.hb.perfectmatchplat.view.activity.goods.CustomingActivity;
import com.hb.perfectmatchplat.view.activity.goods.GoodsCustomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends AppCase {
    /** Goods 1004: fields, carousel, page, modules and minimum; a module sets price and image; favourite, QQ and customise; without images a module still sets the price. */
    @Test
    public void goodsDetail() throws Exception {
        String session = login(newMember(), PASSWORD);
        GoodsCustomActivity a = Robolectric.buildActivity(GoodsCustomActivity.class,
                new Intent().putExtra(GoodsCustomActivity.ID, 1004L)).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("detail", () -> texts(root).contains("班服T恤"));
        assertTrue(texts(root).containsAll(Arrays.asList("￥ 35.0", "市场价: 59.0", "优印定制工坊",
                "下单后5天内发货，满99元包邮", "最小购买量: 10", "单面印", "双面印")));
        // Two carousel dots, one for each image of this goods.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_dot)).getChildCount());
        assertEquals(backend() + "goods/mobile/1004/description.page",
                shadowOf((WebView) a.findViewById(R.id.cga_ev_web_view)).getLastLoadedUrl());
        GridView modules = a.findViewById(R.id.goods_custom_gridlist_modular_choose);
        // The second module (index 1) raises the price to 45.0 and moves the carousel to its
        // image. The page index is compared modulo 2, the number of dots.
        modules.getChildAt(1).findViewById(R.id.item_modular_tv).performClick();
        assertTrue(texts(root).contains("￥ 45.0"));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem() % 2);
        a.findViewById(R.id.goods_custom_btn_collection).performClick();
        waitForToast("收藏成功");
        // Reads the favourite flag back from the server instead of relying only on the toast.
        assertTrue(call("cmd", "appGoodsDetail", "id", "1004", "sessionId", session)
                .getAsJsonObject("retObj").get("favorite").getAsBoolean());
        a.findViewById(R.id.goods_custom_btn_customer_service).performClick();
        // Customer service starts a VIEW intent on a QQ chat Uri, not an activity inside the app.
        Intent qq = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=1234567890", qq.getDataString());
        waitFor("a frame", () -> true);
        a.findViewById(R.id.goods_custom_btn_custome).performClick();
        SaveUtils saved = SaveUtils.getInstance();
        // Customise stores the module chosen above (id 3042, named 双面印), every module of the
        // goods, that name and the minimum of 10, all for CustomingActivity to read.
        assertEquals(3042L, ((ResGoodsDetail.RetObjEntity.ProductsEntity) saved.getValue("ProductsBean")).getId());
        assertEquals(2, ((List<?>) saved.getValue("ProductsBeans")).size());
        assertEquals("双面印", saved.getValue("ProductsName"));
        assertEquals(10, saved.getValue("minNumber"));
        next(CustomingActivity.class);
        // Fetches the same detail from the server, drops its images and hands it straight to
        // setData, so no reply from the screen's own request is involved.
        JsonObject bare = call("cmd", "appGoodsDetail", "id", "1004", "sessionId", session);
        bare.getAsJsonObject("retObj").remove("images");
        a.setData(new Gson().fromJson(bare, ResGoodsDetail.class));
        modules.getChildAt(0).findViewById(R.id.item_modular_tv).performClick();
        assertTrue(texts(root).contains("￥ 35.0"));
    }
}
