/*
 * Models an income history reply: a list of rows, each naming the other party by nickname and
 * giving the income amount as a string and its creation time.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /wallet/incomeRecord: income history.
 */
public class MyShouyiEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String nickName;
        private String incomePrice;
        private String createTime;

        public String getNickName() {
            return nickName;
        }

        public String getIncomePrice() {
            return incomePrice;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
