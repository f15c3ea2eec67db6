/*
 * Sends a password-reset request by adding the session id from Tool.getId() to the caller's map
 * and posting the map to the gateway URL. The reply is parsed into ResForgetPsd for onSuccess, and
 * on failure only the exception message reaches onError.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.bean.ResForgetPsd;
import com.hb.perfectmatchplat.constant.Constant;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IForgetPsdModel;
import com.hb.perfectmatchplat.util.GsonUtil;
import com.hb.perfectmatchplat.util.Tool;

import java.util.HashMap;

public class ForgetPsdModel implements IForgetPsdModel {
    @Override
    public void backPsd(HashMap<String, String> params, final OnBackPsdListener onBackPsdListener) {
        // Changes the caller's map in place, replacing any sessionId entry already there.
        params.put(Constant.SAVE_sessionId, Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, params, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ResForgetPsd resForgetPsd=GsonUtil.getGsonUtil().getBean(result,ResForgetPsd.class);
                onBackPsdListener.onSuccess(resForgetPsd);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onBackPsdListener.onError(ex.getMessage());
            }
        });

    }
}
