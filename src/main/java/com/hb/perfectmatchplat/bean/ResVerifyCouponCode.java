/*
 * Wraps the coupon check reply; couponDiscount is a double and reads 0.0 when retObj lacks it.
 */
package com.hb.perfectmatchplat.bean;

/**
 * 优惠券验证返回：优惠金额。
 */
public class ResVerifyCouponCode extends ResCommon {
    private RetObjBean retObj;

    public RetObjBean getRetObj() {
        return retObj;
    }

    public static class RetObjBean {
        private double couponDiscount;

        public double getCouponDiscount() {
            return couponDiscount;
        }
    }
}
