/*
 * Holds a response with a result code, a count and one DataEntity of times, ranks, amounts, a sale
 * count and two status codes. There are only plain getters and setters, and nothing checks or
 * converts values. Absent numeric fields read as 0 and absent object fields read as null.
 */
package com.ixsano.guanlingyh.model.shop.bean;

import java.io.Serializable;

public class LimitRewardEntity implements Serializable {

    /**
     * Null until setData is called.
     */
    private DataEntity data;
    private int count;
    private int code;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * A static nested class, so instances can be created and filled without an enclosing
     * LimitRewardEntity.
     */
    public static class DataEntity {

        private String endTime;
        private String startTime;
        /**
         * Typed as Object, so the stored value comes back uncast and callers must check its type
         * before use.
         */
        private Object limitRewardId;
        /**
         * rank and currRank are longs stored independently; nothing here compares or orders them.
         */
        private long rank;
        /**
         * Money amounts are kept as strings, so the text comes back exactly as stored, and any
         * arithmetic needs the caller to parse it first.
         */
        private String fullMoney;
        /**
         * status and state are separate ints with no shared logic here; setting one never changes
         * the other.
         */
        private int status;
        private long currRank;
        private String currSaleAmount;
        private long currSaleCount;
        private String currLeftAmount;
        private int state;
        private String rewardValue;
        private String lastUpdateTime;

        public long getCurrRank() {
            return currRank;
        }

        public void setCurrRank(long currRank) {
            this.currRank = currRank;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Object getLimitRewardId() {
            return limitRewardId;
        }

        public void setLimitRewardId(Object limitRewardId) {
            this.limitRewardId = limitRewardId;
        }

        public long getRank() {
            return rank;
        }

        public void setRank(long rank) {
            this.rank = rank;
        }

        public String getFullMoney() {
            return fullMoney;
        }

        public void setFullMoney(String fullMoney) {
            this.fullMoney = fullMoney;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCurrSaleAmount() {
            return currSaleAmount;
        }

        public void setCurrSaleAmount(String currSaleAmount) {
            this.currSaleAmount = currSaleAmount;
        }

        public long getCurrSaleCount() {
            return currSaleCount;
        }

        public void setCurrSaleCount(long currSaleCount) {
            this.currSaleCount = currSaleCount;
        }

        public String getCurrLeftAmount() {
            return currLeftAmount;
        }

        public void setCurrLeftAmount(String currLeftAmount) {
            this.currLeftAmount = currLeftAmount;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getRewardValue() {
            return rewardValue;
        }

        public void setRewardValue(String rewardValue) {
            this.rewardValue = rewardValue;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }
    }
}
