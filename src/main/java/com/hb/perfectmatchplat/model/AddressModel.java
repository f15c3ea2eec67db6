/*
 * Fetches the logged-in member's delivery addresses. It puts the command and the stored session id
 * into the URL's query string and passes no parameter map. The reply is parsed into ResAddress
 * before the listener is called, and a failure forwards only the exception message.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResAddress;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IAddressModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.util.GsonUtil;

public class AddressModel implements IAddressModel {
    @Override
    public void loadData(final IResultListener<ResAddress> iResultListener) {
        // Reads ProjectApplication.sSaveUtils, which is null until the application's onCreate has
        // run. The URL comes out as http + "?cmd=getLoginMemberDeliveryAddresses&sessionId=" + the
        // stored value, which is inserted as-is.
        HttpUtil.doHttp(HttpConstant.http+"?"+HttpConstant.methods+"="+HttpConstant.WEB_getLoginMemberDeliveryAddresses+"&"+HttpConstant.sessionId+"="+ ProjectApplication.sSaveUtils.getValue(HttpConstant.sessionId), null, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ResAddress resAddress= GsonUtil.getGsonUtil().getBean(result,ResAddress.class);
                iResultListener.onSuccess(resAddress);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                iResultListener.onFailure(ex.getMessage());
            }
        });
    }
}
