/*
 * Declares loading an order detail and confirming receipt, each from string-keyed parameters and
 * each reporting through a generic result listener.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.bean.ResOrderDetailBean;

import java.util.HashMap;

public interface IOrderDetailModel {
    void loadOrderDetail(HashMap<String,String>map,IResultListener<ResOrderDetailBean> listener);

    void confirmReceipt(HashMap<String, String> map, IResultListener<ResCommon> iResultListener);
}
