/*
 * Declares three calls, each reporting through a generic result listener. They verify a coupon
 * code, load the address list, and confirm an order whose result is a payment response.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResAddress;
import com.hb.perfectmatchplat.bean.ResPayBean;
import com.hb.perfectmatchplat.bean.ResVerifyCouponCode;

import java.util.HashMap;

public interface ICustomingModel {
    void verifyCouponCode(HashMap<String,String> hashMap,IResultListener<ResVerifyCouponCode> iResultListener);

    void loadAddress(IResultListener<ResAddress> iResultListener);

    void confirmOrder(HashMap<String,String> map,IResultListener<ResPayBean> iResultListener);
}
