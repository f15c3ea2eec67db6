/*
 * Home fragment contract: supplies a string map of request fields and receives home data, a goods
 * list page and toast text.
 */
package com.hb.perfectmatchplat.view.iview;

import com.hb.perfectmatchplat.bean.ResGoodsListBean;
import com.hb.perfectmatchplat.bean.ResHomeDataBean;

import java.util.HashMap;

public interface IFragmentHome {
    void showToast(String str);
    HashMap<String, String> getParmers();
    void setData(ResHomeDataBean.RetObjBean data);
    void setList(ResGoodsListBean.RetObjEntity goods);
}
