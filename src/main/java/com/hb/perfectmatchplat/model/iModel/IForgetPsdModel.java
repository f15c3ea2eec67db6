/*
 * Declares the backPsd request, which takes a string-keyed map and reports either a ResForgetPsd
 * response or an error message through its nested listener.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResForgetPsd;

import java.util.HashMap;

public interface IForgetPsdModel {
    void backPsd(HashMap<String, String> map, OnBackPsdListener onBackPsdListener);

    interface OnBackPsdListener {
        void onSuccess(ResForgetPsd resForgetPsd);

        void onError(String err);
    }
}
