/*
 * Wraps the home page's static content as three independent lists of banners, buttons and goods
 * types. Any of the lists is null when its key is absent.
 */
package com.hb.perfectmatchplat.bean;

import java.util.List;

/**
 * 首页静态内容返回：顶部广告、功能按钮和商品分类。
 */
public class ResHomeDataBean extends ResCommon {
    private RetObjBean retObj;

    public RetObjBean getRetObj() {
        return retObj;
    }

    public static class RetObjBean {
        private List<TopBannersBean> topBanners;
        private List<ButtonsBean> buttons;
        private List<GoodsTypesBean> goodsTypes;

        public List<TopBannersBean> getTopBanners() {
            return topBanners;
        }

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public List<GoodsTypesBean> getGoodsTypes() {
            return goodsTypes;
        }

        public static class TopBannersBean {
            /**
             * Unlike the other ids in this reply, a banner id is a String, so it is not limited to
             * numbers.
             */
            private String id;
            private long imageId;

            public String getId() {
                return id;
            }

            public long getImageId() {
                return imageId;
            }
        }

        public static class ButtonsBean {
            private String title;
            private long imageId;
            /**
             * Kept as the raw string sent; nothing in this class interprets it.
             */
            private String linkAction;

            public String getTitle() {
                return title;
            }

            public long getImageId() {
                return imageId;
            }

            public String getLinkAction() {
                return linkAction;
            }
        }

        public static class GoodsTypesBean {
            private long id;
            private String title;
            /**
             * Nothing here stops several goods types, or none of them, from having this set to
             * true.
             */
            private boolean isDefault;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public boolean isIsDefault() {
                return isDefault;
            }
        }
    }
}
