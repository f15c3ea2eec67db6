/*
 * Declares a login request built from a string-keyed map; the nested listener receives either the
 * parsed login response or an error string.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResLogin;

import java.util.HashMap;

public interface ILoginModel {
    /**
     * 登录
     */
    void login(HashMap<String,String> map,OnLoginListener onLoginListener);
    // 返回结果回调
    interface OnLoginListener{
        void onSuccess(ResLogin resLogin);
        void onError(String err);
    }
}
