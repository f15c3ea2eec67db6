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

        /** A favourite row has the fields of a goods list row. */
        public static class RowsBean extends ResGoodsListBean.RetObjEntity.RowsEntity {
        }
    }
}
