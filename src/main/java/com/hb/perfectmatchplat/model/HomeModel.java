/*
 * Fetches the home screen's data in two requests: its static content and its goods list.
 * loadHomeData fills in the command and session id itself, while loadHomeList sends the caller's
 * map as it is. Both parse the reply with ProjectApplication.gsonUtil and report the bean, or the
 * error message, to a listener.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResGoodsListBean;
import com.hb.perfectmatchplat.bean.ResHomeDataBean;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IHomeModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.util.Tool;

import java.util.HashMap;

/**
 * 首页数据类
 */

public class HomeModel implements IHomeModel {

    @Override
    public void loadHomeData(HashMap<String, String> map, final IResultListener<ResHomeDataBean> listenerToData) {
        // Both keys are written into the caller's map and override any values it held, so a caller
        // cannot choose another command through this method.
        map.put("cmd", "appQueryIndexStaticContent");
        map.put("sessionId", Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ResHomeDataBean bean = ProjectApplication.gsonUtil.getBean(result, ResHomeDataBean.class);
                listenerToData.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listenerToData.onFailure(ex.getMessage());
            }
        });
    }


    /**
     * 加载首页列表数据
     * @param map 请求参数
     * @param listener 请求结果监听器
     */

    @Override
    public void loadHomeList(HashMap<String, String> map, final IResultListener<ResGoodsListBean> listener) {
        // This logs when the request is started, not when it completes, and the map is passed on
        // without a sessionId being added.
        ProjectApplication.logUtil.d("加载首页数据");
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
}
