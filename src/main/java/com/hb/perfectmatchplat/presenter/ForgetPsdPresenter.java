/*
 * Requests a password reset through a ForgetPsdModel using a map the caller supplies. It routes
 * the result to one of three view calls. backSuccess is for retCode 0, backError is for a refusal
 * or a null response, and backFailed is for model-level errors such as a failed request.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ResForgetPsd;
import com.hb.perfectmatchplat.model.ForgetPsdModel;
import com.hb.perfectmatchplat.model.iModel.IForgetPsdModel;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IForgetPsdView;

import java.util.HashMap;

public class ForgetPsdPresenter {
    private IForgetPsdView iForgetPsdView;
    private IForgetPsdModel iForgetPsdModel;

    public ForgetPsdPresenter(IForgetPsdView iForgetPsdView) {
        this.iForgetPsdView = iForgetPsdView;
        iForgetPsdModel = new ForgetPsdModel();
    }

    public void backPsd(HashMap<String, String> params) {
        iForgetPsdModel.backPsd(params, new IForgetPsdModel.OnBackPsdListener() {
            @Override
            public void onSuccess(ResForgetPsd resForgetPsd) {
                if (resForgetPsd != null) {
                    if (resForgetPsd.getRetCode() == 0) {
                        iForgetPsdView.backSuccess(resForgetPsd.getRetMsg());

                    } else {
                        // Both a rejected reset and the null case below end in backError, so the
                        // view cannot tell them apart except by the message text.
                        iForgetPsdView.backError(resForgetPsd.getRetMsg());
                    }
                    // The session id is kept even when the reset was refused.
                    Tool.putId(resForgetPsd.getSessionId());
                } else {
                    iForgetPsdView.backError("服务器返回空");
                }
            }

            @Override
            public void onError(String err) {
                iForgetPsdView.backFailed(err);
            }
        });
    }
}
