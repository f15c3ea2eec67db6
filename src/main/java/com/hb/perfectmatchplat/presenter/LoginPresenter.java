/*
 * Runs a login by reading credentials from the view and passing them to a LoginModel. On retCode 0
 * the whole ResLogin goes to loginSuccess. A rejection or a null response goes to loginError, and
 * a model-level error goes to loginFailed.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ResLogin;
import com.hb.perfectmatchplat.model.LoginModel;
import com.hb.perfectmatchplat.model.iModel.ILoginModel;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.ILoginView;

/**
 * 登陆主持者
 */

public class LoginPresenter {
    //View
    private ILoginView iLoginView;
    //Model
    private ILoginModel iLoginModel;

    /**
     * 构造方法，绑定view
     *
     * @param iLoginView View
     */
    public LoginPresenter(ILoginView iLoginView) {
        this.iLoginView = iLoginView;
        iLoginModel = new LoginModel();
    }


    public void login() {
        // The credentials map comes from the view's map() at the moment login is called.
        iLoginModel.login(iLoginView.map(), new ILoginModel.OnLoginListener() {
            @Override
            public void onSuccess(ResLogin resLogin) {
                if (resLogin != null) {
                    if (resLogin.getRetCode() == 0) {
                        //登陆成功
                        iLoginView.loginSuccess(resLogin);
                    } else {
                        //登陆失败
                        iLoginView.loginError(resLogin.getRetMsg());
                    }
                    //注意SessionID
                    Tool.putId(resLogin.getSessionId());
                } else {
                    // A null response uses loginError, the same call as a rejected login.
                    // loginFailed is kept for errors raised by the model itself.
                    iLoginView.loginError("服务器返回空");
                }
            }

            @Override
            public void onError(String err) {
                iLoginView.loginFailed(err);
            }
        });
    }

}
