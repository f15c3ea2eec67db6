/*
 * Declares the address-management requests, each taking a string-keyed request map and reporting
 * through its own listener with separate success and error callbacks. Setting the default,
 * deleting, and adding or modifying an address return a parsed common response. The area list
 * returns a raw string that the caller must parse itself.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResCommon;

import java.util.HashMap;

public interface IAddressManagerModel {
    void setDefaultAddress(HashMap<String, String> map,OnDefaultAddressListener onDefaultAddressListener);

    void delAddress(HashMap<String, String> map, OnDelAddressListener onDelAddressListener);

    void modifyOrAddAddress(HashMap<String, String> map, OnModifyOrAddListener onModifyOrAddListener);

    void getAreaList(HashMap<String, String> params, OnAreaListListener onAreaListListener);

    interface OnDefaultAddressListener {
        void onSuccess(ResCommon resCommon);

        void onError(String err);
    }

    interface OnDelAddressListener {
        void onSuccess(ResCommon resCommon);

        void onError(String err);
    }

    interface OnModifyOrAddListener {
        void onSuccess(ResCommon retObjBean);

        void onError(String err);
    }

    interface OnAreaListListener {
        void onSuccess(String result);

        void onError(String err);
    }
}
