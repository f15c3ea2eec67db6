/*
 * Asks the model for a session id at startup and reports the outcome to the welcome view through
 * showResult. Unlike the other presenters, it stores the returned session id only when retCode is
 * 0.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.model.WelcomeModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.model.iModel.IWelcomeModel;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IWelcomeView;

public class WelcomePresenter {
    private IWelcomeView iWelcomeView;
    private IWelcomeModel iWelcomeModel;

    public WelcomePresenter(IWelcomeView iWelcomeView) {
        this.iWelcomeView = iWelcomeView;
        iWelcomeModel = new WelcomeModel();
    }

    public void getSessionId() {
        iWelcomeModel.getSessionId(new IResultListener<ResCommon>() {
            @Override
            public void onFailure(String error) {
                iWelcomeView.showResult(error);
            }

            @Override
            public void onSuccess(ResCommon resCommon) {
                if (resCommon != null) {
                    if (resCommon.getRetCode() == 0) {
                        // A non-zero retCode leaves the previously stored session id untouched.
                        Tool.putId(resCommon.getSessionId());
                    }
                    // retMsg is passed on for success and failure alike, so the view must tell the
                    // two cases apart itself.
                    iWelcomeView.showResult(resCommon.getRetMsg());
                } else {
                    iWelcomeView.showResult("服务器返回空");
                }


            }
        });
    }
}
