/*
 * Screen contract that hands out two string maps of request fields, and receives a goods list
 * page, rolling-header data and toast text.
 */
package com.hb.perfectmatchplat.view.iview;

import com.hb.perfectmatchplat.bean.ResCustomListRoll;
import com.hb.perfectmatchplat.bean.ResGoodsListBean;

import java.util.HashMap;

public interface ICustomView {
    void showToast(String msg);

    void setList(ResGoodsListBean.RetObjEntity data);

    HashMap<String, String> getParmers();

    HashMap<String, String> getRollViewParmers();

    void setRollHeader(ResCustomListRoll data);
}
