/*
 * Declares loading collection data and deleting a collection entry, each reporting through a
 * generic result listener.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ReqBean;
import com.hb.perfectmatchplat.bean.ResCollectionBean;

import java.util.HashMap;

public interface ICollectionModel {
    void loadData(HashMap<String,String>map,IResultListener<ResCollectionBean> iResultListener);

    /**
     * The map is raw, so its keys and values are not type-checked as String here.
     */
    void deleteCollection(HashMap map,IResultListener<ReqBean> iResultListener);
}
