/*
 * Declares two home screen loads, the home data bundle and a goods list, each taking string-keyed
 * parameters and returning through a generic result listener.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResGoodsListBean;
import com.hb.perfectmatchplat.bean.ResHomeDataBean;

import java.util.HashMap;

public interface IHomeModel {
    /**
     * 加载首页数据
     */
    void loadHomeData(HashMap<String,String> map,IResultListener<ResHomeDataBean> iResultListener);
    void loadHomeList(HashMap<String,String>map,IResultListener<ResGoodsListBean> iResultListener);
}
