/*
 * Sends a login request. The session id is put into the caller's map, the map goes to
 * HttpConstant.http, and the reply is parsed into ResLogin for an OnLoginListener. On failure the
 * listener receives the error message instead.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.bean.ResLogin;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.ILoginModel;
import com.hb.perfectmatchplat.util.GsonUtil;
import com.hb.perfectmatchplat.util.Tool;

import java.util.HashMap;

public class LoginModel implements ILoginModel{

    @Override
    public void login(HashMap<String ,String> map,final OnLoginListener onLoginListener){
        map.put("sessionId", Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {

                ResLogin resLogin = GsonUtil.getGsonUtil().getBean(result,ResLogin.class);
                onLoginListener.onSuccess(resLogin);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The listener's error method takes only the message text, so the exception type
                // and stack trace are dropped here.
                onLoginListener.onError(ex.getMessage());
            }
        });
    }
}
