/*
 * Sends address requests (set default, delete, add or edit, area list) to the gateway URL and
 * hands each result back through its own listener. Every method first writes the session id from
 * Tool.getId() into the caller's map, changing that map in place and replacing any sessionId entry
 * already there. No command is added here, so it has to be in params already. Three methods parse
 * the reply into ResCommon, while getAreaList passes the raw response text on.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.constant.Constant;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IAddressManagerModel;
import com.hb.perfectmatchplat.util.GsonUtil;
import com.hb.perfectmatchplat.util.Tool;

import java.util.HashMap;

public class AddressManagerModel implements IAddressManagerModel {
    @Override
    public void setDefaultAddress(HashMap<String, String> params, final OnDefaultAddressListener onDefaultAddressListener) {
        // Because the caller's map is changed in place, reusing it for a later request carries
        // this session id along.
        params.put(Constant.SAVE_sessionId, Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, params, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ResCommon resCommon=GsonUtil.getGsonUtil().getBean(result,ResCommon.class);
                onDefaultAddressListener.onSuccess(resCommon);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the message reaches the listener, and isOnCallback is ignored;
                // Throwable.getMessage() can return null for exceptions created without a message.
                onDefaultAddressListener.onError(ex.getMessage());
            }
        });
    }

    @Override
    public void delAddress(HashMap<String, String> params, final OnDelAddressListener onDelAddressListener) {
        params.put(Constant.SAVE_sessionId, Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, params, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ResCommon resCommon=GsonUtil.getGsonUtil().getBean(result,ResCommon.class);
                onDelAddressListener.onSuccess(resCommon);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onDelAddressListener.onError(ex.getMessage());
            }
        });
    }

    @Override
    public void modifyOrAddAddress(HashMap<String, String> params, final OnModifyOrAddListener onModifyOrAddListener) {
        // No branching happens here: whether the server adds or edits is decided by the entries
        // the caller placed in params.
        params.put(Constant.SAVE_sessionId, Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, params, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ResCommon resCommon=GsonUtil.getGsonUtil().getBean(result,ResCommon.class);
                onModifyOrAddListener.onSuccess(resCommon);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onModifyOrAddListener.onError(ex.getMessage());
            }
        });
    }

    @Override
    public void getAreaList(HashMap<String, String> params, final OnAreaListListener onAreaListListener) {
        params.put(Constant.SAVE_sessionId, Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, params, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                // The JSON string goes to the listener unparsed, leaving parsing to the caller,
                // unlike the other three methods.
                onAreaListListener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onAreaListListener.onError(ex.getMessage());
            }
        });
    }
}
