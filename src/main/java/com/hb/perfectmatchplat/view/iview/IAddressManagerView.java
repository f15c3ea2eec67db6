/*
 * Contract for an address-management screen. Two methods hand out request fields as
 * string-to-string maps, and the rest receive the area tree, toast text, and success, failed or
 * error messages for three result groups: unprefixed, modify-or-update, and delete.
 */
package com.hb.perfectmatchplat.view.iview;

import com.hb.perfectmatchplat.bean.ResAddressTree;

import java.util.HashMap;

public interface IAddressManagerView {
    void showToast(String msg);
    HashMap<String, String> getRequestParams();
    void showAreaList(ResAddressTree.RetObjBean bean);
    void setSuccess(String s);
    void setFailed(String s);
    void setError(String s);
    HashMap<String, String> getAddOrUpdateParams();
    void modifyOrUpdateSuccess(String s);
    void modifyOrUPdateFailed(String s);
    void modifyOrUPdateError(String s);
    void delSuccess(String s);
    void delFailed(String s);
    void delError(String s);
}
