/*
 * Sends a password-change request. The session id from Tool.getId() is written into the caller's
 * map, overwriting any existing entry, and the map is then posted to the gateway URL. The reply
 * becomes a ResEditPsd for onSuccess, and a failure passes only the exception message to onError.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.bean.ResEditPsd;
import com.hb.perfectmatchplat.constant.Constant;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IEditPsdModel;
import com.hb.perfectmatchplat.util.GsonUtil;
import com.hb.perfectmatchplat.util.Tool;

import java.util.HashMap;

public class EditPsdModel implements IEditPsdModel {
    @Override
    public void modifyPsd(HashMap<String, String> params, final OnModifyPsdListener onModifyPsdListener) {
        params.put(Constant.SAVE_sessionId, Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, params, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ResEditPsd resEditPsd=GsonUtil.getGsonUtil().getBean(result,ResEditPsd.class);
                onModifyPsdListener.onSuccess(resEditPsd);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // getMessage() can be null for exceptions that carry no message.
                onModifyPsdListener.onError(ex.getMessage());
            }
        });
    }
}
