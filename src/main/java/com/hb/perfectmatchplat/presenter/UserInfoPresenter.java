/*
 * Loads the logged-in member's profile and submits profile edits, sending results from an
 * IUserInfoModel to an IUserInfoView. Both calls share one session handshake. The request carries
 * the stored session id, and any non-null response writes its returned session id back to storage
 * through Tool. After that, retCode 0 goes to the view's success method and any other code shows
 * the server's retMsg as a toast. A transport failure or a null response also ends in a toast, so
 * the view never receives a null bean.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.bean.ResUserInfoBean;
import com.hb.perfectmatchplat.model.UserInfoModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.model.iModel.IUserInfoModel;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IUserInfoView;

import java.util.HashMap;

public class UserInfoPresenter {
    IUserInfoView mView;
    IUserInfoModel mModel;

    public UserInfoPresenter(IUserInfoView view) {
        mView = view;
        mModel = new UserInfoModel();
    }

    public void loadUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionId", Tool.getId());
        map.put("cmd", "getLoginMemberInfo");

        // The map is built fresh on each call. The sessionId entry is whatever Tool.getId() has
        // stored, which is an empty string before any id has been saved.
        mModel.loadUserInfo(map, new IResultListener<ResUserInfoBean>() {
            @Override
            public void onFailure(String error) {
                mView.showToast(error);
            }

            @Override
            public void onSuccess(ResUserInfoBean resUserInfoBean) {
                if (resUserInfoBean == null) {
                    mView.showToast("服务器返回空");
                } else {
                    // The session id is saved before retCode is checked, so even a rejected
                    // request replaces the stored id with whatever the server returned.
                    Tool.putId(resUserInfoBean.getSessionId());
                    if (resUserInfoBean.getRetCode() == 0) {
                        mView.setUserInfo(resUserInfoBean);
                    } else {
                        mView.showToast(resUserInfoBean.getRetMsg());
                    }
                }
            }
        });
    }

    public void updataUserInfo() {
        // getUpdataUserInfo() is read when the request starts, so the edits sent are the view's
        // contents at that moment.
        mModel.updataUserInfo(mView.getUpdataUserInfo(), new IResultListener<ResCommon>() {
            @Override
            public void onFailure(String error) {
                mView.showToast(error);
            }

            @Override
            public void onSuccess(ResCommon resCommon) {
                if (resCommon == null) {
                    mView.showToast("服务器返回空");
                } else {
                    Tool.putId(resCommon.getSessionId());
                    if (resCommon.getRetCode() == 0) {
                        mView.setUpdataResult();
                    } else {
                        mView.showToast(resCommon.getRetMsg());
                    }
                }
            }
        });
    }

}
