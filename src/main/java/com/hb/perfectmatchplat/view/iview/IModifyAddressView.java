/*
 * Receives the success, failure or error message of a modify request.
 */
package com.hb.perfectmatchplat.view.iview;

public interface IModifyAddressView {
    void modifySuccess(String msg);
    void modifyFailed(String msg);
    void modifyError(String msg);
}
