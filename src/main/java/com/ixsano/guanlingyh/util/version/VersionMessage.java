package com.ixsano.guanlingyh.util.version;

/**
 * Reply of the version check: the latest Android release, its notes and its APK address.
 */
public class VersionMessage {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int versionNo;
        private String content;
        private String url;

        public int getVersionNo() {
            return versionNo;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
