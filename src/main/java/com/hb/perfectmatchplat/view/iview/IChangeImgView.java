package com.hb.perfectmatchplat.view.iview;

import java.util.HashMap;

/**
 * getParams_2 supplies request fields as string pairs; showData carries no payload.
 */
public interface IChangeImgView {
    void showToast(String s);

    HashMap<String, String> getParams_2();

    void showData();
}
