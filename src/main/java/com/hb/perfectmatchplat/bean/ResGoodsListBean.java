/*
 * Wraps one page of goods rows and an int total. RowsEntity is also the base of the favourites row
 * in ResCollectionBean, so a field added here appears there too.
 */
package com.hb.perfectmatchplat.bean;

import java.util.List;

/**
 * 商品列表分页返回（首页和定制分类共用）。
 */
public class ResGoodsListBean extends ResCommon {
    private RetObjEntity retObj;

    public RetObjEntity getRetObj() {
        return retObj;
    }

    public static class RetObjEntity {
        private int total;
        private List<RowsEntity> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {
            private long id;
            private String name;
            private String fullName;
            private double price;
            /**
             * An image id kept as a long; it reads 0 when the key is missing.
             */
            private long thumbnailId;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFullName() {
                return fullName;
            }

            public double getPrice() {
                return price;
            }

            public long getThumbnailId() {
                return thumbnailId;
            }
        }
    }
}
