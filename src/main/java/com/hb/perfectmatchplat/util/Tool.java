/*
 * Static helpers that build server URLs from HttpConstant bases and read or write a few values in
 * SharedPreferences through the application context. Those values are the session id, the address,
 * the status bar height and the screen size. The helpers also supply fixed image aspect ratios,
 * format dates, and open a QQ chat.
 */
package com.hb.perfectmatchplat.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.constant.HttpConstant;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Tool {

    /**
     * 生成图片路径
     *
     * @param imageId
     * @param width
     * @param height
     * @param isClipping
     * @return
     */
    public static String getImgUrl(long imageId, int width, int height,
                                   boolean isClipping) {
        // Example: imageId 42, width 200, height 100 and clipping true give imgHttp +
        // "42_200_100_1.png". Without clipping the suffix is "_0.png". The empty string literal
        // adds nothing.
        if (isClipping) {
            return HttpConstant.imgHttp + imageId
                    + "_" + width + "_" + height + "" + "_1.png";
        } else {
            return HttpConstant.imgHttp + imageId
                    + "_" + width + "_" + height + "" + "_0.png";
        }
    }

    /**
     * Same pattern as the long overload, for ids already held as strings.
     */
    public static String getImgUrl(String imageId, int width, int height,
                                   boolean isClipping) {
        if (isClipping) {
            return HttpConstant.imgHttp + imageId
                    + "_" + width + "_" + height + "" + "_1.png";
        } else {
            return HttpConstant.imgHttp + imageId
                    + "_" + width + "_" + height + "" + "_0.png";
        }
    }

    public static void putAddress(String address) {
        SharedPreferencesUtil.setString(ProjectApplication.getApplication(), "address", address);
    }

    public static String getAddress() {
        String address = SharedPreferencesUtil.getString(ProjectApplication.getApplication(), "address", "");
        return address;

    }

    /**
     * This is the shared session id that every presenter sends and overwrites.
     */
    public static void putId(String sessionId) {
        SharedPreferencesUtil.setString(ProjectApplication.getApplication(), "sessionId", sessionId);
    }

    public static String getId() {
        // Returns "" when no session id has been stored yet.
        String id = SharedPreferencesUtil.getString(ProjectApplication.getApplication(), "sessionId", "");

        return id;
    }

    public static String getWebUrl(String GoodsId) {
        String url = HttpConstant.baseHttp + "goods/mobile/" + GoodsId + "/description.page";

        return url;
    }

    public static String getOfflineWebUrl(String orderId) {
        String url = HttpConstant.baseHttp + "/offlinePaymentInfo/" + orderId + ".page";

        return url;
    }

    public static int getStatusBarHeight() {
        // Falls back to 0 until some other code stores "StatusBarHeight".
        int h = SharedPreferencesUtil.getInt(ProjectApplication.getApplication(), "StatusBarHeight", 0);
        return h;
    }


    public static String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // callers. Output looks like "2020-01-31".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");


        return format.format(date);

    }

    public static int getScreenWidth() {
        // The defaults 768 and 1280 are used until real sizes are stored under these keys.
        int w = SharedPreferencesUtil.getInt(ProjectApplication.getApplication(), "Screen_width", 768);
        return w;
    }

    public static int getScreenHeight() {
        int h = SharedPreferencesUtil.getInt(ProjectApplication.getApplication(), "Screen_Height", 1280);
        return h;
    }

    public static double getProportionForGoodesList() {
        // The cast forces floating-point division. 650 / 620 gives about 1.048, and in the 374 /
        // 750 ratio below plain int division would give 0.
        return 650 / (double) 620;
    }

    public static double getProportionForHomeRoll() {
        return 374 / (double) 750;
    }

    public static double getProportionForCustomRoll() {
        return 290 / (double) 375;
    }

    public static double getProportionForHomeFourImg() {
        return 320 / (double) 720;
    }

    public static double getProportionForGoodesRoll() {

        return 340 / (double) 375;
    }

    /**
     * 按照输入的QQ号，跳转到QQ进行聊天
     * @param qq
     */
    public static void openQQ(Activity activity, String qq) {
        // Uses a built-in default number when qq is null or empty.
        String QQ = "123456789";
        if (!TextUtils.isEmpty(qq)) {
            QQ = qq;
        }
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ;

        // Android's startActivity throws ActivityNotFoundException when no installed app handles
        // the mqqwpa scheme.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
