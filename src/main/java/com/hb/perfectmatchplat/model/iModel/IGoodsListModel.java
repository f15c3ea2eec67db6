/*
 * Declares loading a goods list and the data for a roll view, each built from string-keyed
 * parameters and delivered to a generic result listener.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResCustomListRoll;
import com.hb.perfectmatchplat.bean.ResGoodsListBean;

import java.util.HashMap;

public interface IGoodsListModel {
    void loadList(HashMap<String,String>parmers,IResultListener<ResGoodsListBean> iResultListener);

    void loadRollView(HashMap<String,String> parmers,IResultListener<ResCustomListRoll> iResultListener);
}
