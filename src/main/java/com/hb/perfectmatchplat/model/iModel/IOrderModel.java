/*
 * Declares loading the order list from string-keyed parameters through a generic result listener.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResOrderListBean;

import java.util.HashMap;

public interface IOrderModel {
    void loadOrderList(HashMap<String, String> map, IResultListener<ResOrderListBean> iResultListener);
}
