/*
 * Models a ranking reply: each row gives a rank number, the user's name and image, and the current
 * sales amount as a string.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /limitReward/rewardRankList: a campaign's ranking.
 */
public class RankingEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The rank comes from the reply as an int; rows keep the order they were sent in and are
         * not sorted by it here.
         */
        private int rank;
        private String userName;
        private String userImage;
        private String currSaleAmount;

        public int getRank() {
            return rank;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getCurrSaleAmount() {
            return currSaleAmount;
        }
    }
}
