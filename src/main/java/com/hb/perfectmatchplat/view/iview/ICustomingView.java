/*
 * Extends the generic view with ResPayBean results. It also supplies request-field maps for the
 * main request and for coupon-code fields, and receives the verified coupon, a code failure
 * message and addresses.
 */
package com.hb.perfectmatchplat.view.iview;

import com.hb.perfectmatchplat.bean.ResAddress;
import com.hb.perfectmatchplat.bean.ResPayBean;
import com.hb.perfectmatchplat.bean.ResVerifyCouponCode;

import java.util.HashMap;

public interface ICustomingView extends IBaseView<ResPayBean> {
    HashMap<String, String> getRequestParams();

    void showCodeFaile(String s);

    HashMap<String, String> getCouponCodeParams();

    void setCouponCode(ResVerifyCouponCode code);

    void setAddress(ResAddress addresses);
}
