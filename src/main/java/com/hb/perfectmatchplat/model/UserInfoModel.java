/*
 * Loads and saves user profile data. loadUserInfo sends the caller's map unchanged, whereas
 * updataUserInfo sets the session id and the update command itself. Both log the raw reply, parse
 * it with ProjectApplication.gsonUtil, and give the bean, or the error message, to the listener.
 */
package com.hb.perfectmatchplat.model;

import com.hb.perfectmatchplat.HttpUtils.HttpUtil;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.bean.ResUserInfoBean;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.model.iModel.IUserInfoModel;
import com.hb.perfectmatchplat.util.Tool;

import java.util.HashMap;

/**
 * 修改个人信息页面
 */

public class UserInfoModel implements IUserInfoModel {

    /**
     * 加载用户信息
     */

    @Override
    public void loadUserInfo(HashMap<String, String> map, final IResultListener<ResUserInfoBean> listener) {
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                // The raw reply is logged before parsing, so the full response text reaches the
                // debug log.
                ProjectApplication.logUtil.d(result);
                ResUserInfoBean bean = ProjectApplication.gsonUtil.getBean(result, ResUserInfoBean.class);
                listener.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFailure(ex.getMessage());
            }
        });
    }

    /**
     * 更新用户信息
     */

    @Override
    public void updataUserInfo(HashMap<String, String> map, final IResultListener<ResCommon> listener) {
        // Both puts change the caller's map, and the keys stay set after the request is sent.
        map.put("sessionId", Tool.getId());
        // Because cmd is set here, the caller only supplies the fields to update. Any cmd key
        // already in the map is overwritten.
        map.put("cmd", "updateLoginMemberInfo");
        HttpUtil.doHttp(HttpConstant.http, map, new HttpUtil.IHttpResult() {
            @Override
            public void onSuccess(String result) {
                ProjectApplication.logUtil.d(result);
                ResCommon bean = ProjectApplication.gsonUtil.getBean(result, ResCommon.class);
                listener.onSuccess(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFailure(ex.getMessage());
            }
        });


    }
}
