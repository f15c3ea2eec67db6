/*
 * Receives one of three outcome messages: success, failure or error.
 */
package com.hb.perfectmatchplat.view.iview;

public interface IForgetPsdView {
    void backSuccess(String msg);
    void backFailed(String msg);
    void backError(String msg);
}
