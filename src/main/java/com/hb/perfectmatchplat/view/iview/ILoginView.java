/*
 * Supplies login request fields as a string map through map(), and receives the ResLogin result, a
 * failure or an error.
 */
package com.hb.perfectmatchplat.view.iview;

import com.hb.perfectmatchplat.bean.ResLogin;

import java.util.HashMap;

public interface ILoginView {
    HashMap<String, String> map();

    void loginSuccess(ResLogin bean);

    void loginFailed(String msg);

    void loginError(String msg);
}
