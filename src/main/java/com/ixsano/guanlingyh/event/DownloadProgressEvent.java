/*
 * Holds one integer progress value; the code sets no range on it.
 */
package com.ixsano.guanlingyh.event;

/**
 * 下载进度
 */

public class DownloadProgressEvent {

    public DownloadProgressEvent(int progress) {
        this.progress = progress;
    }

    public int progress;

}
