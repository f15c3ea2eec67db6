/*
 * Declares an address modification request; its nested listener names its callbacks modifySuccess
 * and modifyError, not the onSuccess and onError used by the other listeners.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResCommon;

import java.util.HashMap;

public interface IModifyAddressModel {
    void modifyAddress(HashMap<String,String> hashMap,OnModifyAddressListener onModifyAddressListener);

    interface OnModifyAddressListener{
        void modifySuccess(ResCommon resCommon);

        void modifyError(String err);
    }
}
