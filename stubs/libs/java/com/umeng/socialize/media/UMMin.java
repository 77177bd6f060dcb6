// Stand-in for Umeng share's UMMin: a WeChat mini-program card to share (page path and
// mini-program id; the URL is the page shown where mini-programs are not supported).
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private final String url;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }
}
