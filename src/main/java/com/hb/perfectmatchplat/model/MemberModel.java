/*
 * Loads member information. It adds the session id to the caller's map, sends the map to
 * HttpConstant.http, and parses the reply into ResMember for an OnLoadMemberListener. On failure
 * the listener gets only the exception's message.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.bean.ResMember;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IMemberModel;
import com.hb.perfectmatchplat.util.GsonUtil;
import com.hb.perfectmatchplat.util.Tool;

import java.util.HashMap;

public class MemberModel implements IMemberModel{

    @Override
    public void loadMemberInfo(HashMap<String, String> map,final OnLoadMemberListener onLoadMemberListener){
        // This overwrites any sessionId the caller set, and the change stays in the caller's map
        // after the call.
        map.put("sessionId", Tool.getId());
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {

                ResMember resMember = GsonUtil.getGsonUtil().getBean(result, ResMember.class);
                onLoadMemberListener.onSuccess(resMember);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onLoadMemberListener.onError(ex.getMessage());
            }
        });
    }
}
