/*
 * Mutable, Serializable holder of one download's state: a progress number plus the bytes done and
 * the bytes in total. The sender fills it through the setters and receivers read it through the
 * getters.
 */
package com.ixneren.reader.network.bean;

import java.io.Serializable;

/**
 * Progress of one file download, as the download service broadcasts it.
 */
public class Download implements Serializable {

    public int progress;
    public long currentFileSize;
    /**
     * Declared long, so sizes beyond the int limit of about 2 GB fit without overflow.
     */
    public long totalFileSize;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
