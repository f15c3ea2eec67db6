/*
 * Extends the generic view with ResOrderListBean results and supplies the order-list request
 * fields.
 */
package com.hb.perfectmatchplat.view.iview;

import com.hb.perfectmatchplat.bean.ResOrderListBean;

import java.util.HashMap;

public interface IOrderView extends IBaseView<ResOrderListBean>{
    HashMap<String, String> getOrderListParams();
}
