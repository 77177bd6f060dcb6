/*
 * Models a message list reply: the wrapper's list holds rows of title, content and creation time,
 * all strings with getters only. The list stays null when the reply omits it.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /message/list: system messages.
 */
public class MyMsgListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
