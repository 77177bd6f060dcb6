/*
 * Maps the reply to a list of read-only coupons; nothing here filters or sorts them.
 */
package com.ixsano.guanlingyh.model.home.bean;

import java.util.List;

/**
 * Reply of the coupon lists (/coupon/getMyCoupon and the claimable ones).
 */
public class CouponListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String couponName;
        /**
         * couponMoney is an int while minMoney is text, so comparing them needs a parse;
         * AdvertTailEntity keeps couponMoney as text.
         */
        private int couponMoney;
        private String minMoney;
        private String startTime;
        private String endTime;
        /**
         * An int code whose values are not defined here; it stays 0 when absent.
         */
        private int isGet;
        private String categoryId;
        /**
         * categoryId and productIds are single strings, not split into lists.
         */
        private String productIds;

        public String getId() {
            return id;
        }

        public String getCouponName() {
            return couponName;
        }

        public int getCouponMoney() {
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

        public int getIsGet() {
            return isGet;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getProductIds() {
            return productIds;
        }
    }
}
