package com.ixsano.guanlingyh.model.home.bean;

/**
 * A picture picked for a new post: the local file path and its slot in the picture grid.
 */
public class AddMessagePicture {

    private String path;
    private int index;

    public AddMessagePicture(String path, int index) {
        this.path = path;
        this.index = index;
    }

    public String getPath() {
        return path;
    }
}
