/*
 * Declares two requests, fetching a validation code and registering a member. Each takes a
 * string-keyed map and answers through its own nested listener with a parsed response or an error
 * message.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResRegister;
import com.hb.perfectmatchplat.bean.ResValidCode;

import java.util.HashMap;

public interface IRegisterModel {
    void getValidCode(HashMap<String,String> map,OnValidCodeListener onValidCodeListener);
    void regMember(HashMap<String,String> map,OnRegListener onRegListener);
    interface OnValidCodeListener{
        void onSuccess(ResValidCode resValidCode);
        void onError(String err);
    }

    interface OnRegListener{
        void onSuccess(ResRegister resRegister);
        void onError(String err);
    }
}
