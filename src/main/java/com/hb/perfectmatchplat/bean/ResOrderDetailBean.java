/*
 * Wraps one order's detail. RetObjEntity holds the order's step, dates, product and amounts, and
 * AddressEntity holds the contact with a single address string, unlike ResOrderListBean's
 * AddressBean, which carries areaFullName instead.
 */
package com.hb.perfectmatchplat.bean;

/**
 * 订单详情返回：订单步骤、收货地址、商品与金额。
 */
public class ResOrderDetailBean extends ResCommon {
    private RetObjEntity retObj;

    public RetObjEntity getRetObj() {
        return retObj;
    }

    public static class RetObjEntity {
        private String orderSn;
        /**
         * Both dates stay as the strings sent. Nothing here parses them, so any formatting is up
         * to the caller.
         */
        private String orderCreateDate;
        private String paymentTime;
        private String orderStepCode;
        private String orderStepName;
        /**
         * The colour is kept as a String exactly as sent; turning it into a colour int is up to
         * the caller.
         */
        private String orderStepTextColor;
        private String productName;
        private long productImageId;
        /**
         * Separate from productImageId; both are long ids that default to 0 when absent.
         */
        private long customImageId;
        /**
         * price, quantity and totalPrice are read independently, and nothing here checks that
         * price times quantity equals totalPrice.
         */
        private double price;
        private int quantity;
        private double totalPrice;
        private AddressEntity address;

        public String getOrderSn() {
            return orderSn;
        }

        public String getOrderCreateDate() {
            return orderCreateDate;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public String getOrderStepCode() {
            return orderStepCode;
        }

        public String getOrderStepName() {
            return orderStepName;
        }

        public String getOrderStepTextColor() {
            return orderStepTextColor;
        }

        public String getProductName() {
            return productName;
        }

        public long getProductImageId() {
            return productImageId;
        }

        public long getCustomImageId() {
            return customImageId;
        }

        public double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public AddressEntity getAddress() {
            return address;
        }

        public static class AddressEntity {
            private String consignee;
            private String phone;
            private String address;

            public String getConsignee() {
                return consignee;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
