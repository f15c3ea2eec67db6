/*
 * Receives the success, failure or error message of an edit request.
 */
package com.hb.perfectmatchplat.view.iview;

public interface IEditPsdView {
    void editSuccess(String msg);
    void editFailed(String msg);
    void editError(String msg);
}
