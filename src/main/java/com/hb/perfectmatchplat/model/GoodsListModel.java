/*
 * Runs the two requests behind a product list page: the list itself and the rolling banner images.
 * Both send the caller's map unchanged to HttpConstant.http, parse the reply into their own bean
 * type with ProjectApplication.gsonUtil, and report through an IResultListener. Because no keys
 * are added, every request parameter, including any session id, must already be in the map.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResCustomListRoll;
import com.hb.perfectmatchplat.bean.ResGoodsListBean;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IGoodsListModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;

import java.util.HashMap;

/**
 * 首页商品列表页，列表请求
 */

public class GoodsListModel implements IGoodsListModel {



    @Override
    public void loadList(HashMap<String, String> map, final IResultListener<ResGoodsListBean> listener) {
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ResGoodsListBean bean = ProjectApplication.gsonUtil.getBean(result, ResGoodsListBean.class);
                listener.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFailure(ex.getMessage());
            }
        });
    }


    /**
     * 加载滚动轮播图
     */

    @Override
    public void loadRollView(HashMap<String, String> map, final IResultListener<ResCustomListRoll> listener) {

        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                // The raw reply is logged before parsing, so the full server text is in the debug
                // log even when the bean later turns out incomplete.
                ProjectApplication.logUtil.d(result);
                ResCustomListRoll resCustomListRoll = ProjectApplication.gsonUtil.getBean(result, ResCustomListRoll.class);
                listener.onSuccess(resCustomListRoll);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The same message is logged and then forwarded. getMessage() may be null, and
                // then both the log call and the listener receive null.
                ProjectApplication.logUtil.d(ex.getMessage());
                listener.onFailure(ex.getMessage());

            }
        });
    }
}
