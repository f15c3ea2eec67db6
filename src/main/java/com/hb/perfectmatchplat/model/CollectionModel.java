/*
 * Loads and deletes the member's favorite goods by sending caller-built maps to the gateway URL;
 * no session id or command is added here. Both methods log the raw reply or error message through
 * ProjectApplication.logUtil and parse with ProjectApplication.gsonUtil. Those static fields are
 * set in the application's onCreate, so this class must not be used before that.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ReqBean;
import com.hb.perfectmatchplat.bean.ResCollectionBean;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.ICollectionModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;

import java.util.HashMap;

public class CollectionModel implements ICollectionModel {
    @Override
    public void loadData(HashMap<String, String> map, final IResultListener<ResCollectionBean> listener) {
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ProjectApplication.logUtil.d(result);
                ResCollectionBean resCollectionBean = ProjectApplication.gsonUtil.getBean(result, ResCollectionBean.class);
                // The parsed bean goes straight to the listener, with no check of its contents
                // here.
                listener.onSuccess(resCollectionBean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ProjectApplication.logUtil.d(ex.getMessage());
                listener.onFailure(ex.getMessage());
            }
        });
    }

    @Override
    public void deleteCollection(HashMap map, final IResultListener<ReqBean> listener) {
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ProjectApplication.logUtil.d(result);
                ReqBean reqBean = ProjectApplication.gsonUtil.getBean(result, ReqBean.class);
                listener.onSuccess(reqBean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ProjectApplication.logUtil.d(ex.getMessage());
                // The message is logged first and then forwarded, so a null message reaches both
                // the log and the listener.
                listener.onFailure(ex.getMessage());
            }
        });
    }
}
