/*
 * Serves the member screen with two models. An IMemberModel loads member info from a
 * caller-supplied map, and a UserInfoModel saves profile changes the view provides. Loading
 * reports through dedicated calls: showMemberInfo, showMemberInfoError and showMemberInfoFailed.
 * Updating reports success with updateSuccess and every problem with showToast. Each non-null
 * response passes its session id to Tool.putId.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.bean.ResMember;
import com.hb.perfectmatchplat.model.MemberModel;
import com.hb.perfectmatchplat.model.UserInfoModel;
import com.hb.perfectmatchplat.model.iModel.IMemberModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.model.iModel.IUserInfoModel;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IMemberView;

import java.util.HashMap;

public class MemberPresenter {
    private IMemberView iMemberView;
    private IMemberModel iMemberModel;
    /**
     * This is a separate model for the update call and shares only the view with the loading
     * model.
     */
    private IUserInfoModel userInfoModel;


    public MemberPresenter(IMemberView iMemberView) {
        this.iMemberView = iMemberView;
        iMemberModel = new MemberModel();
        userInfoModel = new UserInfoModel();
    }

    public void loadMemberInfo(HashMap<String, String> params) {
        iMemberModel.loadMemberInfo(params, new IMemberModel.OnLoadMemberListener() {
            @Override
            public void onSuccess(ResMember resMember) {
                if (resMember != null) {
                    if (resMember.getRetCode() == 0) {
                        System.out.println(resMember.getRetObj().getMemberInfo().getAvatarImgId());
                        iMemberView.showMemberInfo(resMember);
                    } else {
                        iMemberView.showMemberInfoError(resMember.getRetMsg());
                    }
                    // Stored after the view is notified, whatever the retCode.
                    Tool.putId(resMember.getSessionId());
                } else {
                    iMemberView.showMemberInfoError("服务器返回空");
                }
            }

            @Override
            public void onError(String err) {
                iMemberView.showMemberInfoFailed(err);
            }
        });
    }

    public void updateUserInfo() {
        // The update fields come from the view. A failed request, a null response and a rejected
        // update all end in a toast.
        userInfoModel.updataUserInfo(iMemberView.getUpdateUserInfo(), new IResultListener<ResCommon>() {
            @Override
            public void onFailure(String error) {
                iMemberView.showToast(error);
            }

            @Override
            public void onSuccess(ResCommon resCommon) {
                if (resCommon == null) {
                    iMemberView.showToast("服务器返回空");
                } else {
                    // Unlike loadMemberInfo, the session id is stored here before the retCode
                    // check.
                    Tool.putId(resCommon.getSessionId());
                    if (resCommon.getRetCode() == 0) {
                        iMemberView.updateSuccess(resCommon.getRetMsg());
                    } else {
                       iMemberView.showToast(resCommon.getRetMsg());
                    }
                }
            }
        });
    }
}
