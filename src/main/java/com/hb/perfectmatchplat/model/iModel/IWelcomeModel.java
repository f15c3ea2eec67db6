/*
 * Declares fetching a session id, answered with a common response object.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResCommon;

public interface IWelcomeModel {
    void getSessionId(IResultListener<ResCommon> iResultListener);
}
