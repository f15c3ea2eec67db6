/*
 * Receives success, failure and error messages for two steps: getting a code and registering.
 */
package com.hb.perfectmatchplat.view.iview;

public interface IRegView {
    void getCodeSuccess(String s);
    void getCodeFailed(String s);
    void getCodeError(String s);
    void regSuccess(String s);
    void regFailed(String s);
    void regError(String s);
}
