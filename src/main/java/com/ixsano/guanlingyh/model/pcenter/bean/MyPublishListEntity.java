package com.ixsano.guanlingyh.model.pcenter.bean;

import com.ixsano.guanlingyh.model.home.bean.HomeDiscoverListEntity;

import java.util.List;

/**
 * Reply of my posts and of the posts in a favourites folder.
 */
public class MyPublishListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A post, as the discover feed sends it. */
    public static class DataBean extends HomeDiscoverListEntity.DataBean {
    }
}
