/*
 * Wraps the rows for the custom category's top carousel, each with a long id, a title and a
 * thumbnail.
 */
package com.hb.perfectmatchplat.bean;

import java.util.List;

/**
 * 定制分类顶部轮播的文章列表返回。
 */
public class ResCustomListRoll extends ResCommon {
    private RetObjBean retObj;

    public RetObjBean getRetObj() {
        return retObj;
    }

    public static class RetObjBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private long id;
            private String title;
            /**
             * A numeric id held as a long, unlike the String URL that HttpLoadImg takes.
             */
            private long thumbnail;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public long getThumbnail() {
                return thumbnail;
            }
        }
    }
}
