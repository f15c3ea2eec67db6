/*
 * Sends the hello command to the server. It hands the reply, parsed into ResCommon with
 * ProjectApplication.gsonUtil, to the listener, or passes the error message on failure.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.model.iModel.IWelcomeModel;

/**
 * 请求静态token的类
 */

public class WelcomeModel implements IWelcomeModel {
    @Override
    public void getSessionId(final IResultListener<ResCommon> iResultListener) {
        // The command travels in the URL's query string and null is passed as the parameter map,
        // so this call needs no input from the caller.
        HttpUtil.doHttp(HttpConstant.http + "?cmd=hello", null, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ResCommon bean= ProjectApplication.gsonUtil.getBean(result,ResCommon.class);
                iResultListener.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                iResultListener.onFailure(ex.getMessage());
            }
        });
    }
}
