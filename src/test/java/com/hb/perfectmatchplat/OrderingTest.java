/*
 * Tests the order screen, CustomingActivity. open() fills the four shared keys that
 * GoodsCustomActivity would fill and then starts the screen through intentManager, so each test
 * sees the first module, all modules, the module name and the minimum of the goods it names.
 * address() creates a default delivery address on the server, and waitForAddress detects its
 * arrival on screen. orders() reads the history back, so assertions check what pay actually stored
 * on the server rather than only what the screen shows.
 */
package com.hb.perfectmatchplat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResGoodsDetail;
import com.hb.perfectmatchplat.view.activity.goods.ChangeImgActivity;
import com.hb.perfectmatchplat.view.activity.goods.CustomingActivity;
import com.hb.perfectmatchplat.view.activity.goods.OfflineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderingTest extends AppCase {

    /**
     * Creates a default address (area 110105) for the session's member and returns its server id.
     * Screens opened after this find it as the default.
     */
    static long address(String session) throws Exception {
        return call("cmd", "saveOrUpdateLoginMemberDeliveryAddress", "sessionId", session, "areaId", "110105",
                "name", "王五", "phone", "13911112222", "address", "长安街1号", "isDefault", "true")
                .getAsJsonObject("retObj").get("id").getAsLong();
    }

    /**
     * Returns up to 50 order rows for the member. The tests read element 0 as the order just made.
     */
    static JsonArray orders(String session) throws Exception {
        return call("cmd", "appOrderHistory", "sessionId", session, "rows", "50")
                .getAsJsonObject("retObj").getAsJsonArray("rows");
    }

    /** Hands the goods' first module over as GoodsCustomActivity does and opens the order screen. */
    static CustomingActivity open(String goodsId) throws Exception {
        ResGoodsDetail.RetObjEntity g = new Gson().fromJson(call("cmd", "appGoodsDetail", "id", goodsId).get("retObj"),
                ResGoodsDetail.RetObjEntity.class);
        ProjectApplication.sSaveUtils.save("ProductsBean", g.getProducts().get(0));
        ProjectApplication.sSaveUtils.save("ProductsBeans", g.getProducts());
        ProjectApplication.sSaveUtils.save("ProductsName", g.getProducts().get(0).getName());
        ProjectApplication.sSaveUtils.save("minNumber", g.getMinQuantity());
        // Null extras: every handover goes through sSaveUtils, filled just above.
        ProjectApplication.intentManager.toCustomingActivity(null);
        return next(CustomingActivity.class);
    }

    /**
     * The second address button becomes visible only once the default address reply has been
     * shown.
     */
    static void waitForAddress(final Activity a) {
        waitFor("default address", () -> a.findViewById(R.id.btn_address_2).getVisibility() == View.VISIBLE);
    }

    /** Address, minimum and total shown; offline opens the offline page of the new order, alipay ends in 支付失败. */
    @Test
    public void ordersOfflineAndByAlipay() throws Exception {
        String s = login(newMember(), PASSWORD);
        address(s);
        final CustomingActivity a = open("1002");
        waitForAddress(a);
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(Arrays.asList(
                "王五", "13911112222", "北京市 北京市 朝阳区", "一对装", "2", "￥ 216.0")));
        // With no payment option clicked, pay creates an offline order. The screen closes and the
        // offline page opens with the new order's id.
        click(a, R.id.btn_pay);
        waitFor("order screen closed", a::isFinishing);
        JsonObject o = orders(s).get(0).getAsJsonObject();
        assertEquals(o.get("orderId").getAsLong(),
                next(OfflineActivity.class).getIntent().getLongExtra(OfflineActivity.orderIdKey, 0));
        // Goods 1002's first module, 一对装, at its minimum of 2 totals 216.0, which is 108.0 each.
        assertEquals("offline 2 216.0", o.get("payType").getAsString() + " " + o.get("quantity") + " " + o.get("totalPrice"));

        CustomingActivity b = open("1002");
        waitForAddress(b);
        // After choosing Alipay, the order is stored as alipay and stays unpaid. The screen shows
        // 支付失败 and stays open.
        click(b, R.id.pay_zfb_layout);
        click(b, R.id.btn_pay);
        waitForToast("支付失败");
        o = orders(s).get(0).getAsJsonObject();
        assertEquals("alipay unpaid", o.get("payType").getAsString() + " " + o.get("orderStepCode").getAsString());
        assertFalse(b.isFinishing());
    }

    /** A picked image is saved scaled and upright, uploaded, previewed and sent as customImgId. */
    @Test
    public void customImageIsUploadedAndOrdered() throws Exception {
        String s = login(newMember(), PASSWORD);
        address(s);
        final CustomingActivity a = open("1001");
        final ImageView preview = a.findViewById(R.id.detail_iv_custom);
        waitFor("product image", () -> preview.getDrawable() != null);
        waitForAddress(a);
        click(a, R.id.btn_replace_custom_img);
        ShadowActivity.IntentForResult toChange = shadowOf(a).getNextStartedActivityForResult();
        final ChangeImgActivity c = Robolectric.buildActivity(ChangeImgActivity.class, toChange.intent).setup().get();

        File picked = File.createTempFile("picked", ".jpg");
        // A 1600x800 JPEG tagged with EXIF rotate 90. The saved result is 400x800: halved to
        // 800x400, then turned upright.
        ImageIO.write(new BufferedImage(1600, 800, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        ExifInterface exif = new ExifInterface(picked.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        // Storage must read as mounted for the image pick in ChangeImgActivity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(c, R.id.cia_iv_upimg_add);
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        click(c, R.id.cia_btn_change);
        waitFor("upload", c::isFinishing);

        Intent result = shadowOf(c).getResultIntent();
        String id = result.getStringExtra(ChangeImgActivity.resImgeIdKey);
        File saved = new File(result.getStringExtra(ChangeImgActivity.imgFilePathKey));
        byte[] head = Files.readAllBytes(saved.toPath());
        BufferedImage upright = ImageIO.read(saved);
        // ffd8 are the first two bytes of every JPEG file, so the saved file is JPEG, and 400x800
        // is the scaled, rotated size.
        assertEquals("ffd8 400x800", String.format("%02x%02x", head[0], head[1]) + " "
                + upright.getWidth() + "x" + upright.getHeight());
        // Hands ChangeImgActivity's result to the order screen as if it had returned; the preview
        // then shows a bitmap 200 pixels high.
        shadowOf(a).receiveResult(toChange.intent, shadowOf(c).getResultCode(), result);
        assertEquals(200, ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight());
        click(a, R.id.btn_pay);
        waitFor("order screen closed", a::isFinishing);
        // The uploaded image id must be the id that pay sent as the order's custom image.
        assertEquals(id, orders(s).get(0).getAsJsonObject().get("customImageId").getAsString());
    }

    /** Reducing stops at the goods' minimum with 最低购买量是N; adding raises the quantity and total, from the minimum when cleared. */
    @Test
    public void quantityKeepsMinimum() throws Exception {
        login(USER, PASSWORD);
        CustomingActivity a = open("1007");
        // Goods 1007 starts at its minimum of 5. 195.0 / 5 gives a unit price of 39.0, so one more
        // makes 234.0.
        assertEquals("5 ￥ 195.0", text(a, R.id.detail_tv_goodes_number) + " " + text(a, R.id.tv_total_money));
        click(a, R.id.detail_btn_add);
        assertEquals("6 ￥ 234.0", text(a, R.id.detail_tv_goodes_number) + " " + text(a, R.id.tv_total_money));
        // The first reduce goes from 6 to 5. The second would drop below the minimum, so it is
        // refused with the toast and the quantity stays at 5.
        click(a, R.id.detail_btn_reduce);
        click(a, R.id.detail_btn_reduce);
        waitForToast("最低购买量是5");
        assertEquals("5 ￥ 195.0", text(a, R.id.detail_tv_goodes_number) + " " + text(a, R.id.tv_total_money));
        ((TextView) a.findViewById(R.id.detail_tv_goodes_number)).setText("");
        // With the field cleared, add counts up from the minimum of 5, so it shows 6 again.
        click(a, R.id.detail_btn_add);
        assertEquals("6 ￥ 234.0", text(a, R.id.detail_tv_goodes_number) + " " + text(a, R.id.tv_total_money));
    }

    /** A coupon larger than the subtotal is refused, a valid one lowers the total, a failed one restores it and clears the code; a cleared quantity counts as the minimum. */
    @Test
    public void couponSetsTotal() throws Exception {
        login(USER, PASSWORD);
        CustomingActivity a = open("1012");
        TextView code = a.findViewById(R.id.preferential_et_code);
        // Goods 1012 costs 29.0 at quantity 1. The YH50 coupon exceeds that subtotal and is
        // refused, leaving the total unchanged.
        code.setText("YH50");
        click(a, R.id.preferential_btn_use);
        waitForToast("该优惠券无效");
        assertEquals("￥ 29.0", text(a, R.id.tv_total_money));
        click(a, R.id.detail_btn_add);
        assertEquals("￥ 58.0", text(a, R.id.tv_total_money));
        // The subtotal is 2 x 29.0 = 58.0, and YH10 takes off 10, giving 48.0.
        code.setText("YH10");
        click(a, R.id.preferential_btn_use);
        waitForToast("优惠券使用成功，优惠10.0元");
        assertEquals("￥ 48.0", text(a, R.id.tv_total_money));
        code.setText("NOPE");
        click(a, R.id.preferential_btn_use);
        waitForToast("优惠券无效");
        // The trailing space comes from the code field, which an invalid coupon empties, and the
        // total returns to 58.0.
        assertEquals("￥ 58.0 ", text(a, R.id.tv_total_money) + " " + code.getText());
        click(a, R.id.detail_btn_add);
        // A third item with no coupon gives 3 x 29.0 = 87.0.
        assertEquals("￥ 87.0", text(a, R.id.tv_total_money));
        ((TextView) a.findViewById(R.id.detail_tv_goodes_number)).setText("");
        code.setText("YH10");
        click(a, R.id.preferential_btn_use);
        waitForToast("优惠券使用成功，优惠10.0元");
        // The cleared quantity is read as this goods' minimum of 1, so 29.0 - 10 = 19.0 and the
        // field shows 1.
        assertEquals("1 ￥ 19.0", text(a, R.id.detail_tv_goodes_number) + " " + text(a, R.id.tv_total_money));
    }

    /** Pay without a default address is refused with 请设置默认地址 and no order is made. */
    @Test
    public void payNeedsDefaultAddress() throws Exception {
        String s = login(newMember(), PASSWORD);
        CustomingActivity a = open("1001");
        // A member with no address sees no visible change when the address reply arrives, so the
        // test waits half a second of wall-clock time for it.
        final long t = System.currentTimeMillis() + 500;
        waitFor("address reply", () -> System.currentTimeMillis() > t);
        click(a, R.id.btn_pay);
        waitForToast("请设置默认地址");
        // The first address button stays shown, no screen is started, and the server holds no
        // order.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_address_1).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, orders(s).size());
    }
}
