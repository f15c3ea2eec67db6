/*
 * Backs registration with two requests: registering a member and fetching a validation code. Each
 * sends its map to HttpConstant.http and parses the reply with GsonUtil.getGsonUtil() into
 * ResRegister or ResValidCode. It then reports through its own listener type, which gets the error
 * message on failure.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.bean.ResRegister;
import com.hb.perfectmatchplat.bean.ResValidCode;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IRegisterModel;
import com.hb.perfectmatchplat.util.GsonUtil;
import com.hb.perfectmatchplat.util.Tool;

import java.util.HashMap;

public class RegisterModel implements IRegisterModel{
    @Override
    public void regMember(HashMap<String, String> map,final OnRegListener onRegListener){
        // Only regMember adds the session id, and it replaces any value the caller put under that
        // key.
        map.put("sessionId", Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {

                ResRegister resRegister = GsonUtil.getGsonUtil().getBean(result, ResRegister.class);
                onRegListener.onSuccess(resRegister);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRegListener.onError(ex.getMessage());
            }
        });
    }

    @Override
    public void getValidCode(HashMap<String, String> map, final OnValidCodeListener onValidCodeListener) {
        // getValidCode sends the map unchanged, so any session id must come from the caller.
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {

                ResValidCode resValidCode = GsonUtil.getGsonUtil().getBean(result, ResValidCode.class);
                onValidCodeListener.onSuccess(resValidCode);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onValidCodeListener.onError(ex.getMessage());
            }
        });
    }
}
