/*
 * Receives an address list on success, failure or error messages, and a refresh call.
 */
package com.hb.perfectmatchplat.view.iview;

import com.hb.perfectmatchplat.bean.ResAddress;

import java.util.List;

public interface IAddressView {
    void onSuccess(List<ResAddress.RetObjBean.AddressesBean> list);
    void onFailed(String s);
    void onError(String s);
    void reFresh();
}
