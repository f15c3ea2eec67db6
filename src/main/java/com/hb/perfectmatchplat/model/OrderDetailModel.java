/*
 * Handles one order's detail screen: loading the order and confirming that it was received. Both
 * methods add the session id to the caller's map and send it to HttpConstant.http. They parse the
 * reply into their own bean with ProjectApplication.gsonUtil. On failure they log the exception
 * with android.util.Log before passing its message to the listener.
 */
package com.hb.perfectmatchplat.model;

import android.util.Log;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.bean.ResOrderDetailBean;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IOrderDetailModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.util.Tool;

import java.util.HashMap;

/**
 * 订单详情model
 */

public class OrderDetailModel implements IOrderDetailModel {

    /**
     * 加载订单详情数据
     *
     * @param map  参数
     * @param listener 接口
     */

    @Override
    public void loadOrderDetail(HashMap<String, String> map, final IResultListener<ResOrderDetailBean> listener) {
        map.put("sessionId", Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ResOrderDetailBean bean = ProjectApplication.gsonUtil.getBean(result, ResOrderDetailBean.class);
                listener.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // String.valueOf(ex) logs the exception's class name and message, but the listener
                // still gets only getMessage(), which may be null.
                Log.d("TAG", String.valueOf(ex));
                listener.onFailure(ex.getMessage());
            }
        });
    }

    /**
     * 确认收货
     */

    @Override
    public void confirmReceipt(HashMap<String, String> map, final IResultListener<ResCommon> listener) {
        // As in loadOrderDetail, the sessionId write replaces any existing value and stays visible
        // in the caller's map once this returns.
        map.put("sessionId", Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ResCommon bean = ProjectApplication.gsonUtil.getBean(result, ResCommon.class);
                listener.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("TAG", String.valueOf(ex));
                listener.onFailure(ex.getMessage());

            }
        });

    }
}
