/*
 * Wraps two server calls for a single product: loading its detail and marking it as a favorite.
 * Each method sends its parameter map to HttpUtil.doHttp at the shared HttpConstant.http address.
 * On success it parses the returned string into a bean and passes it to the listener; on failure
 * it passes the error's message. The two methods reach the parser through different holders,
 * GsonUtil.getGsonUtil() and ProjectApplication.gsonUtil.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ReqBean;
import com.hb.perfectmatchplat.bean.ResGoodsDetail;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IGoodCustomModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.util.GsonUtil;
import com.hb.perfectmatchplat.util.Tool;

import java.util.HashMap;

public class GoodCustomModel implements IGoodCustomModel {
    @Override
    public void loadGoodDetail(HashMap<String, String> getmap, final IResultListener<ResGoodsDetail> iResultListener) {
        // Writes the session id into the caller's own map and replaces any sessionId already
        // there, so the caller sees the change after this returns.
        getmap.put("sessionId", Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, getmap, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ResGoodsDetail resGoodsDetail=GsonUtil.getGsonUtil().getBean(result,ResGoodsDetail.class);
                iResultListener.onSuccess(resGoodsDetail);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                iResultListener.onFailure(ex.getMessage());
            }
        });
    }

    @Override
    public void setGoodsFavorite(HashMap<String, String> map, final IResultListener<ReqBean> listener) {
        // No sessionId is added here, so the map is sent exactly as the caller built it.
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ReqBean bean= ProjectApplication.gsonUtil.getBean(result,ReqBean.class);
                listener.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ProjectApplication.logUtil.d(ex.getMessage());
                // Only the message text reaches the listener. getMessage() can be null, and then
                // the listener receives null.
                listener.onFailure(ex.getMessage());
            }
        });
    }


}
