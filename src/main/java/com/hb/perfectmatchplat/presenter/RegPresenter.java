/*
 * Handles registration and verification codes for one registration view through a RegisterModel.
 * Both methods take a map from the caller. Each reports success, a refusal or a null response, or
 * a model error through its own trio of view calls: reg* for registration and getCode* for codes.
 * Each non-null response passes its session id to Tool.putId.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ResRegister;
import com.hb.perfectmatchplat.bean.ResValidCode;
import com.hb.perfectmatchplat.model.RegisterModel;
import com.hb.perfectmatchplat.model.iModel.IRegisterModel;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IRegView;

import java.util.HashMap;

public class RegPresenter {
    private IRegView iRegView;
    private IRegisterModel iRegisterModel;

    public RegPresenter(IRegView iRegView) {
        this.iRegView = iRegView;
        iRegisterModel = new RegisterModel();
    }

    public void regMember(HashMap<String, String> params) {
        iRegisterModel.regMember(params, new IRegisterModel.OnRegListener() {
            @Override
            public void onSuccess(ResRegister resRegister) {
                if (resRegister != null) {
                    if (resRegister.getRetCode() == 0) {

                        // Only the server's retMsg reaches the view on success, not the
                        // ResRegister itself.
                        iRegView.regSuccess(resRegister.getRetMsg());
                    } else {
                        iRegView.regError(resRegister.getRetMsg());
                    }
                    Tool.putId(resRegister.getSessionId());
                } else {
                    iRegView.regError("服务器返回空");
                }
            }

            @Override
            public void onError(String err) {
                // The model's error string is passed through as is.
                iRegView.regFailed(err);

            }
        });
    }

    public void getValidCode(HashMap<String, String> params) {
        // This request is independent of regMember, but it updates the same view.
        iRegisterModel.getValidCode(params, new IRegisterModel.OnValidCodeListener() {
            @Override
            public void onSuccess(ResValidCode resValidCode) {
                if (resValidCode != null) {
                    if (resValidCode.getRetCode() == 0) {
                        // The view only gets retMsg here; this presenter does not pass the code
                        // on.
                        iRegView.getCodeSuccess(resValidCode.getRetMsg());
                    } else {
                        iRegView.getCodeError(resValidCode.getRetMsg());
                    }
                    // The code request keeps the session id even when the server refuses it.
                    Tool.putId(resValidCode.getSessionId());
                } else {
                    iRegView.getCodeError("服务器返回空");
                }
            }

            @Override
            public void onError(String err) {
                // A model error here goes to getCodeFailed, not regFailed, so the view can react
                // to code and registration errors separately.
                iRegView.getCodeFailed(err);

            }
        });
    }
}
