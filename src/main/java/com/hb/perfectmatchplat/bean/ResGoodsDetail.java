/*
 * Wraps the reply for one goods item. RetObjEntity carries its display fields and image ids, and
 * each ProductsEntity in products is one custom module with its own id, price and image.
 */
package com.hb.perfectmatchplat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情返回，含可选的定制模块（products）。
 */
public class ResGoodsDetail extends ResCommon {
    private RetObjEntity retObj;

    public RetObjEntity getRetObj() {
        return retObj;
    }

    public static class RetObjEntity {
        private String name;
        /**
         * Money values are doubles, so arithmetic on them carries binary rounding; for example,
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double price;
        private double marketPrice;
        private String merchantName;
        private String deliverMemo;
        private int minQuantity;
        private boolean favorite;
        /**
         * A list of image ids, not URLs; it is null if the key is absent.
         */
        private List<Long> images;
        /**
         * Null when the reply has no products key, since missing keys are left null.
         */
        private List<ProductsEntity> products;

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getDeliverMemo() {
            return deliverMemo;
        }

        public int getMinQuantity() {
            return minQuantity;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public List<Long> getImages() {
            return images;
        }

        public List<ProductsEntity> getProducts() {
            return products;
        }

        /**
         * The only Serializable class here. Its fields are longs, a String and a double, so an
         * instance can be serialized without its outer classes.
         */
        public static class ProductsEntity implements Serializable {
            private long id;
            private String name;
            private double price;
            private long imgId;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public long getImgId() {
                return imgId;
            }
        }
    }
}
