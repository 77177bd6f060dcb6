package com.ixsano.guanlingyh.model.pcenter.bean;

/**
 * Reply of /message/getUnreadMessageCount: the unread count and the latest message.
 */
public class MyMsgEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int count;
        private String content;

        public int getCount() {
            return count;
        }

        public String getContent() {
            return content;
        }
    }
}
