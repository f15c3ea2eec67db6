package com.hb.perfectmatchplat.bean;

import java.util.List;

/**
 * 我的收藏分页返回。
 */
public class ResCollectionBean extends ResCommon {
    private RetObjBean retObj;

    public RetObjBean getRetObj() {
        return retObj;
    }

    public static class RetObjBean {
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private long id;
            private String name;
            private String fullName;
            private double price;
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
