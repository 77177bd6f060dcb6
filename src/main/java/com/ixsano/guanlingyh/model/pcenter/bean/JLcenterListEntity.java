/*
 * Holds the reward campaigns, one DataBean each with the campaign and product ids, the product
 * name and image, an end time, rewardValue and fullMoney as Strings, and rank and state as ints.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /limitReward/list: the reward campaigns.
 */
public class JLcenterListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String limitRewardId;
        private String productId;
        private String productName;
        private String productImage;
        /**
         * endTime is a String and is not parsed here, so comparing it with the clock needs parsing
         * first.
         */
        private String endTime;
        private String rewardValue;
        private String fullMoney;
        private int rank;
        /**
         * rank and state are raw ints whose meanings this class does not define.
         */
        private int state;

        public String getLimitRewardId() {
            return limitRewardId;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRewardValue() {
            return rewardValue;
        }

        public String getFullMoney() {
            return fullMoney;
        }

        public int getRank() {
            return rank;
        }

        public int getState() {
            return state;
        }
    }
}
