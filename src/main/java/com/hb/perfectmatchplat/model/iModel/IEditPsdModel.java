/*
 * Declares a password change request taking a string-keyed map, with a nested listener for the
 * parsed response or an error string.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResEditPsd;

import java.util.HashMap;

public interface IEditPsdModel {
    void modifyPsd(HashMap<String, String> map, OnModifyPsdListener onModifyPsdListener);

    interface OnModifyPsdListener {
        void onSuccess(ResEditPsd resEditPsd);

        void onError(String err);
    }
}
