/*
 * Covers order history, order detail and the offline payment page. order() creates offline orders
 * for product 3011 directly on the server. detail() opens OrderDetailActivity through
 * intentManager, passing the id as a string. ship() moves an order to shipped by reaching into
 * BackendStub's private state through reflection. Orders 9001 to 9004 and the page for 9002 are
 * expected to exist on the server already.
 */
package com.hb.perfectmatchplat;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.view.activity.OrderDetailActivity;
import com.hb.perfectmatchplat.view.activity.goods.CustomingActivity;
import com.hb.perfectmatchplat.view.activity.goods.OfflineActivity;
import com.hb.perfectmatchplat.view.activity.mine.OrderHistoryActivity;

import org.junit.Test;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import backend.BackendStub;

import static com.hb.perfectmatchplat.OrderingTest.address;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppCase {

    /**
     * Creates one item of product 3011, paid offline, to the given address, and returns the new
     * order id.
     */
    static long order(String session, long addressId) throws Exception {
        return call("cmd", "appConfirmOrder", "sessionId", session, "productId", "3011", "quantity", "1",
                "addressId", addressId + "", "payType", "offline").getAsJsonObject("retObj").get("orderId").getAsLong();
    }

    static OrderDetailActivity detail(long orderId) {
        Bundle bundle = new Bundle();
        bundle.putString(OrderDetailActivity.ORDER_ID, orderId + "");
        ProjectApplication.intentManager.toOrderDetailActivity(bundle);
        return next(OrderDetailActivity.class);
    }

    /** The merchant ships the order: sets its step in the stand-in's state (no command does). */
    static void ship(long orderId) throws Exception {
        // The state field and its order(long) lookup are both private in BackendStub, so each is
        // opened with setAccessible.
        Field f = BackendStub.class.getDeclaredField("state");
        f.setAccessible(true);
        Object state = f.get(stub);
        Method find = state.getClass().getDeclaredMethod("order", long.class);
        find.setAccessible(true);
        // Holds the state object's monitor while the order is looked up and its step is changed.
        synchronized (state) {
            Object order = find.invoke(state, orderId);
            Field step = order.getClass().getDeclaredField("orderStepCode");
            step.setAccessible(true);
            step.set(order, "shipped");
        }
    }

    /** The offline screen loads Tool.getOfflineWebUrl of the order, the stand-in's page of that order. */
    @Test
    public void offlinePageShowsOrder() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putLong(OfflineActivity.orderIdKey, 9002L);
        ProjectApplication.intentManager.toOfflineActivity(bundle);
        OfflineActivity a = next(OfflineActivity.class);
        String url = shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(backend() + "/offlinePaymentInfo/9002.page", url);
        assertEquals("线下支付", text(a, R.id.top_title));
        // Fetches the loaded page itself. The \A delimiter makes Scanner return the whole body as
        // one token, which must contain order 9002's number.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("PM202405180002"));
        }
    }

    /** History shows 10 orders a page, the next at the bottom (once while it loads, again after a failure), refresh reloads page 1, a tap opens the detail. */
    @Test
    @SuppressWarnings("unchecked")
    public void historyPagesAndOpensDetail() throws Exception {
        String s = login(newMember(), PASSWORD);
        long addressId = address(s);
        long newest = 0;
        // 21 orders give pages of 10, 10 and 1. The last one made is the newest and heads page 1.
        for (int i = 0; i < 21; i++) {
            newest = order(s, addressId);
        }
        ProjectApplication.intentManager.toOrderHistoryActivity(null);
        final OrderHistoryActivity a = next(OrderHistoryActivity.class);
        final RecyclerView list = a.findViewById(R.id.order_list);
        waitFor("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertTrue(texts(list.getChildAt(0)).containsAll(Arrays.asList(
                "模块定制：正面印图", "纯棉圆领T恤", "￥ 59.0", "x1", "待确认线下付款", "收货人: 王五")));
        // The first scroll listener is the one that loads at the bottom. It is taken from
        // RecyclerView's private list and called directly with SCROLL_STATE_IDLE.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        RecyclerView.OnScrollListener bottom = ((List<RecyclerView.OnScrollListener>) listeners.get(list)).get(0);
        // Position 9 brings the last row of page 1 on screen, and idling lets the scroll take
        // effect before the listener checks it.
        list.scrollToPosition(9);
        AddressesTest.idle();
        stub.failNext("page", "2");
        bottom.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        waitForToast("HTTP 500: " + backend() + "gw");
        // Two calls in a row: the second arrives while page 2 is loading and must not request it
        // again, so the count ends at 20.
        bottom.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        bottom.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        AddressesTest.idle();
        // Starts page 3, then refreshes before its reply arrives. The list empties at once and
        // ends with page 1's ten rows, so the late page-3 reply is not added.
        bottom.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        a.onRefresh();
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor("refreshed while page 3 was on its way", () -> list.getAdapter().getItemCount() == 10);
        list.getChildAt(0).findViewById(R.id.item_order_layout).performClick();
        assertEquals(newest + "", next(OrderDetailActivity.class).getIntent().getStringExtra(OrderDetailActivity.ORDER_ID));
    }

    /** The order's step, address, goods, image and totals; instructions, customer service, and receipt confirmed. */
    @Test
    public void detailShowsOrderAndConfirmsReceipt() throws Exception {
        String s = login(newMember(), PASSWORD);
        long id = order(s, address(s));
        JsonObject o = call("cmd", "appOrderDetail", "sessionId", s, "id", id + "").getAsJsonObject("retObj");
        final OrderDetailActivity a = detail(id);
        final TextView step = a.findViewById(R.id.tv_express);
        waitFor("order", () -> "待确认线下付款".equals(step.getText().toString()));
        // The offline-pending step is drawn in the opaque colour 0xFF3399FF.
        assertEquals(0xFF3399FF, step.getCurrentTextColor());
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("收货人: 王五", "13911112222",
                "北京市 北京市 朝阳区 长安街1号", "正面印图", "59.0", "x1", "订单号: " + o.get("orderSn").getAsString(),
                "下单时间: " + o.get("orderCreateDate").getAsString(), "付款说明")));
        waitFor("custom image", () -> ((ImageView) a.findViewById(R.id.iv_custom)).getDrawable() != null);
        click(a, R.id.btn_payment_instructions);
        assertEquals(id, next(OfflineActivity.class).getIntent().getLongExtra(OfflineActivity.orderIdKey, 0));
        // The bottom layout is customer service and opens the same QQ chat Uri as the goods
        // detail.
        click(a, R.id.bottom_layout);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=1234567890",
                shadowOf(a).getNextStartedActivity().getDataString());

        // After shipping, a new detail screen shows confirm receipt. Confirming sets the step to
        // 已收货 and hides the button.
        ship(id);
        final OrderDetailActivity b = detail(id);
        waitFor("shipped", () -> b.findViewById(R.id.btn_confirm_receipt).getVisibility() == View.VISIBLE);
        click(b, R.id.btn_confirm_receipt);
        waitFor("received", () -> text(b, R.id.tv_express).equals("已收货"));
        assertEquals(View.GONE, b.findViewById(R.id.btn_confirm_receipt).getVisibility());
    }

    /** Buttons by step: unpaid → pay, offlinePayPending → instructions, shipped → confirm receipt, receiptConfirmed → none. */
    @Test
    public void buttonsFollowOrderStep() throws Exception {
        login(USER, PASSWORD);
        // Expected button texts under btn_pay's parent for orders 9001 to 9004, in that order.
        String[] shown = {"[联系客服, 去支付]", "[联系客服, 付款说明]", "[联系客服, 确认收货]", "[联系客服]"};
        for (int i = 0; i < 4; i++) {
            final OrderDetailActivity a = detail(9001 + i);
            // The order number appearing shows that the detail reply has been bound.
            waitFor("order " + (9001 + i), () -> text(a, R.id.tv_order_sn).startsWith("订单号: PM"));
            assertEquals(shown[i], texts((View) a.findViewById(R.id.btn_pay).getParent()).toString());
        }
    }

    /** Pay on an unpaid order opens the order screen with nothing handed over; it closes without throwing. */
    @Test
    public void payOnUnpaidOrderClosesEmptyOrderScreen() throws Exception {
        login(USER, PASSWORD);
        // Removes the four handover keys, so the CustomingActivity opened by pay finds nothing and
        // must finish itself without an exception.
        for (String key : new String[]{CustomingActivity.key_product, CustomingActivity.key_products,
                CustomingActivity.key_ProductsName, CustomingActivity.key_minNumber}) {
            ProjectApplication.sSaveUtils.remove(key);
        }
        final OrderDetailActivity a = detail(9001);
        waitFor("pay button", () -> a.findViewById(R.id.btn_pay).getVisibility() == View.VISIBLE);
        click(a, R.id.btn_pay);
        assertTrue(next(CustomingActivity.class).isFinishing());
    }
}
