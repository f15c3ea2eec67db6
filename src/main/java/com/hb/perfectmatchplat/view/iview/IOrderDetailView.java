/*
 * Extends the generic view with ResOrderDetailBean results. It supplies request maps for the
 * detail and for a confirm call, and receives the confirm result as ResCommon.
 */
package com.hb.perfectmatchplat.view.iview;

import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.bean.ResOrderDetailBean;

import java.util.HashMap;

public interface IOrderDetailView extends IBaseView<ResOrderDetailBean>{
    HashMap<String, String> getOrderDetail();

    HashMap<String, String> getConfirmParams();

    void setConfirmResult(ResCommon bean);
}
