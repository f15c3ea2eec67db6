/*
 * Supports the ordering flow: loading delivery addresses, confirming an order and verifying a
 * coupon code. Each request goes to the gateway URL and is parsed with
 * ProjectApplication.gsonUtil. loadAddress builds its own request map with the command and session
 * id. confirmOrder and verifyCouponCode send the caller's map unchanged, so those callers supply
 * cmd, the session id and the order or coupon fields themselves. Successful replies are logged
 * before parsing, and only loadAddress also logs errors.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResAddress;
import com.hb.perfectmatchplat.bean.ResPayBean;
import com.hb.perfectmatchplat.bean.ResVerifyCouponCode;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.ICustomingModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.util.Tool;

import java.util.HashMap;

public class CustomingModel implements ICustomingModel {
    @Override
    public void loadAddress(final IResultListener<ResAddress> listener) {
        // A fresh map on each call, so no caller state is changed; the session id comes from
        // Tool.getId(), not from SaveUtils as in AddressModel.
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", HttpConstant.WEB_getLoginMemberDeliveryAddresses);
        map.put(HttpConstant.sessionId, Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ProjectApplication.logUtil.d(result);
                ResAddress resAddress = ProjectApplication.gsonUtil.getBean(result, ResAddress.class);
                listener.onSuccess(resAddress);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ProjectApplication.logUtil.d(ex.getMessage());
                listener.onFailure(ex.getMessage());
            }
        });
    }

    @Override
    public void confirmOrder(HashMap<String, String> map, final IResultListener<ResPayBean> listener) {
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ProjectApplication.logUtil.d(result);
                // The reply is mapped to ResPayBean with no validation here; the listener decides
                // how to handle it.
                ResPayBean bean = ProjectApplication.gsonUtil.getBean(result, ResPayBean.class);
                listener.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike loadAddress, the error is forwarded without being logged.
                listener.onFailure(ex.getMessage());
            }
        });
    }

    @Override
    public void verifyCouponCode(HashMap<String, String> map, final IResultListener<ResVerifyCouponCode> listener) {
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ProjectApplication.logUtil.d(result);
                ResVerifyCouponCode bean = ProjectApplication.gsonUtil.getBean(result, ResVerifyCouponCode.class);
                listener.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFailure(ex.getMessage());
            }
        });
    }
}
