/*
 * Wraps one page of order history: an int total plus rows. Each row summarises one order and nests
 * its delivery contact in an AddressBean.
 */
package com.hb.perfectmatchplat.bean;

import java.util.List;

/**
 * 订单历史分页返回。
 */
public class ResOrderListBean extends ResCommon {
    private RetObjBean retObj;

    public RetObjBean getRetObj() {
        return retObj;
    }

    public static class RetObjBean {
        /**
         * Comes straight from the reply and is separate from rows.size(), which counts only the
         * rows in this reply.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * orderId is a long and orderSn a String. They are separate fields, and nothing here
             * ties one to the other.
             */
            private long orderId;
            private String orderSn;
            private String orderCreateDate;
            private String orderStepName;
            private String orderStepTextColor;
            private String goodsName;
            /**
             * goodsName and productName are filled independently, and either may be null, so a
             * view showing them has to handle a missing one.
             */
            private String productName;
            private long customImageId;
            private int quantity;
            /**
             * A double amount. The int quantity above reads 0 when its key is absent.
             */
            private double totalPrice;
            private AddressBean address;

            public long getOrderId() {
                return orderId;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public String getOrderCreateDate() {
                return orderCreateDate;
            }

            public String getOrderStepName() {
                return orderStepName;
            }

            public String getOrderStepTextColor() {
                return orderStepTextColor;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getProductName() {
                return productName;
            }

            public long getCustomImageId() {
                return customImageId;
            }

            public int getQuantity() {
                return quantity;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public AddressBean getAddress() {
                return address;
            }

            public static class AddressBean {
                private String consignee;
                private String phone;
                /**
                 * This address holds areaFullName, whereas ResOrderDetailBean.AddressEntity holds
                 * address, so the two types cannot be used in place of each other.
                 */
                private String areaFullName;

                public String getConsignee() {
                    return consignee;
                }

                public String getPhone() {
                    return phone;
                }

                public String getAreaFullName() {
                    return areaFullName;
                }
            }
        }
    }
}
