/*
 * Submits an address change. It puts the session id into the caller's map, sends it to
 * HttpConstant.http, and parses the reply into ResCommon. The result goes to the listener's
 * modifySuccess method, and the error message goes to modifyError.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IModifyAddressModel;
import com.hb.perfectmatchplat.util.GsonUtil;
import com.hb.perfectmatchplat.util.Tool;

import java.util.HashMap;

public class ModifyAddressModel implements IModifyAddressModel{
    @Override
    public void modifyAddress(HashMap<String, String> map, final OnModifyAddressListener onModifyAddressListener) {
        map.put("sessionId", Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {

                ResCommon resCommon = GsonUtil.getGsonUtil().getBean(result, ResCommon.class);
                onModifyAddressListener.modifySuccess(resCommon);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the exception's message reaches the listener. It can be null for exceptions
                // created without one.
                onModifyAddressListener.modifyError(ex.getMessage());
            }
        });
    }

}
