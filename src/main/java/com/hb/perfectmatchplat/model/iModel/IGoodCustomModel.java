/*
 * Declares loading a goods detail and setting a goods favorite, both taking string-keyed
 * parameters and answering through a generic result listener.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ReqBean;
import com.hb.perfectmatchplat.bean.ResGoodsDetail;

import java.util.HashMap;

public interface IGoodCustomModel {
    void loadGoodDetail(HashMap<String,String> params, IResultListener<ResGoodsDetail> listener);
    void setGoodsFavorite(HashMap<String,String> params, IResultListener<ReqBean> listener);
}
