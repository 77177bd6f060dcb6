/*
 * Models a post category list reply: each row has an id and a name, and both can be changed
 * through setters.
 */
package com.ixsano.guanlingyh.model.publish.bean;

import java.util.List;

/**
 * Reply of /noteCategory/findNoteCategoryList: the post categories.
 */
public class CategrayEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        /**
         * Setters let a row be built or edited in code, not only by parsing.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
