/*
 * Holds one product record: display fields, prices, stock and sale counts, several int flags,
 * activity fields and a list of per-user records. Counts such as stock and saleNum arrive as
 * Strings, while leftAmount and the flags are ints, so callers parse the strings and read an unset
 * int as 0.
 */
package com.ixsano.guanlingyh.model.shop.bean;

import java.util.List;

/**
 * Reply of /product/productDetail: one product with its activity data and open groups.
 */
public class GoodsDetailEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String name;
        private String bannerImage;
        /**
         * price, nomemberPrice, oldPrice and incomePrice are separate Strings, and this class
         * derives none of them from another.
         */
        private String price;
        private String nomemberPrice;
        private String oldPrice;
        private String incomePrice;
        private String saleNum;
        private String stock;
        /**
         * isActive, isDistribution and isColleted are ints, not booleans, so code tests them
         * against a number, and an unset flag reads 0.
         */
        private int isActive;
        private int isDistribution;
        private int isColleted;
        private String description;
        private String serviceTime;
        /**
         * Like serviceTime, this is a String that is not parsed here.
         */
        private String endTime;
        /**
         * amountRate and buyAmount are Strings, while leftAmount below is an int, and nothing in
         * this class ties the three together.
         */
        private String amountRate;
        private String buyAmount;
        private int leftAmount;
        private String rewardValue;
        private String limitRewardDetailId;
        /**
         * Null unless set, so callers check before iterating.
         */
        private List<RecordEntity> recordList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public String getPrice() {
            return price;
        }

        public String getNomemberPrice() {
            return nomemberPrice;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getIncomePrice() {
            return incomePrice;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public String getStock() {
            return stock;
        }

        public int getIsActive() {
            return isActive;
        }

        public int getIsDistribution() {
            return isDistribution;
        }

        public int getIsColleted() {
            return isColleted;
        }

        public String getDescription() {
            return description;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getAmountRate() {
            return amountRate;
        }

        public String getBuyAmount() {
            return buyAmount;
        }

        public int getLeftAmount() {
            return leftAmount;
        }

        public String getRewardValue() {
            return rewardValue;
        }

        public String getLimitRewardDetailId() {
            return limitRewardDetailId;
        }

        public List<RecordEntity> getRecordList() {
            return recordList;
        }

        /**
         * One entry of recordList: an id, a user's image and name, and an int amount that is 0
         * unless set.
         */
        public static class RecordEntity {

            private String id;
            private String userImage;
            private String userName;
            private int amount;

            public String getId() {
                return id;
            }

            public String getUserImage() {
                return userImage;
            }

            public String getUserName() {
                return userName;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
