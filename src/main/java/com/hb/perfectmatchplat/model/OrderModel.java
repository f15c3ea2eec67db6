/*
 * Loads an order list. It sends the caller's map unchanged to HttpConstant.http, parses the reply
 * into ResOrderListBean with ProjectApplication.gsonUtil, and passes it to the listener, or passes
 * the error message on failure.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResOrderListBean;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IOrderModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;

import java.util.HashMap;

public class OrderModel implements IOrderModel {

    @Override
    public void loadOrderList(HashMap<String,String> mapGET, final IResultListener<ResOrderListBean> listener){

        // No session id is added, unlike in the order detail calls, so the caller must put every
        // needed key into the map.
        HttpUtil.doHttp(HttpConstant.http, mapGET, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ResOrderListBean orderBean= ProjectApplication.gsonUtil.getBean(result,ResOrderListBean.class);
                listener.onSuccess(orderBean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFailure(ex.getMessage());
            }
        });

    }
}
