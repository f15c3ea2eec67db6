/*
 * Wraps the place-order reply: the new order's long id plus a payment method code and payment
 * data, both Strings passed through without parsing.
 */
package com.hb.perfectmatchplat.bean;

/**
 * 下单返回：订单 id、支付方式代码和支付数据。
 */
public class ResPayBean extends ResCommon {
    private RetObjBean retObj;

    public RetObjBean getRetObj() {
        return retObj;
    }

    public static class RetObjBean {
        private long orderId;
        private String paymentMethodCode;
        private String paymentData;

        public long getOrderId() {
            return orderId;
        }

        public String getPaymentMethodCode() {
            return paymentMethodCode;
        }

        public String getPaymentData() {
            return paymentData;
        }
    }
}
