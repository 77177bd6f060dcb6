/*
 * Models a script list reply: the wrapper's list holds rows of title and content strings, read
 * through getters. The list is null when the reply omits it.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.List;

/**
 * Reply of /StationmasterCenter/groupQuestions: the scripts of a category.
 */
public class QunzsListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
