/*
 * Holds the reply in nested beans. DataEntity describes the advert and holds a content detail
 * (image, type and value) and a coupon list. Every field is private with a getter and no setter,
 * so screens can only read what the reply carried.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of /advertTail/getAdvertTail: the pop-up advert (an image or a coupon pack) for a place.
 */
public class AdvertTailEntity {

    /**
     * Null when the reply carried no data object, so check it before reading the advert.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        /**
         * pushType and promoteContentType are bare int codes; absent values stay 0 and cannot be
         * told apart from a real 0.
         */
        private int pushType;
        private int promoteContentType;
        private String advertName;
        private AdvertTailContentDetailBean advertTailContentDetail;
        /**
         * May be null or empty, so check it before iterating.
         */
        private List<CouponListBean> couponList;

        public String getId() {
            return id;
        }

        public int getPushType() {
            return pushType;
        }

        public int getPromoteContentType() {
            return promoteContentType;
        }

        public String getAdvertName() {
            return advertName;
        }

        public AdvertTailContentDetailBean getAdvertTailContentDetail() {
            return advertTailContentDetail;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public static class AdvertTailContentDetailBean {

            /**
             * advertImg and advertValue are plain strings; nothing here checks their form.
             */
            private String advertImg;
            private int advertType;
            private String advertValue;

            public String getAdvertImg() {
                return advertImg;
            }

            public int getAdvertType() {
                return advertType;
            }

            public String getAdvertValue() {
                return advertValue;
            }
        }

        public static class CouponListBean {

            private String id;
            /**
             * Amounts and times are kept as text, unlike CouponListEntity, where couponMoney is an
             * int; parse them before comparing or adding.
             */
            private String couponMoney;
            private String minMoney;
            private String startTime;
            private String endTime;
            /**
             * categoryId, categoryPid and productIds are single strings; productIds is not split
             * into a list here.
             */
            private String categoryId;
            private String categoryPid;
            private String productIds;

            public String getId() {
                return id;
            }

            public String getCouponMoney() {
                return couponMoney;
            }

            public String getMinMoney() {
                return minMoney;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getCategoryPid() {
                return categoryPid;
            }

            public String getProductIds() {
                return productIds;
            }
        }
    }
}
