package com.hb.perfectmatchplat.view.iview;

import java.util.HashMap;

/**
 * getRequestParams supplies request fields as string pairs; showData carries no payload.
 */
public interface IChangeImgView {
    void showToast(String s);

    HashMap<String, String> getRequestParams();

    void showData();
}
