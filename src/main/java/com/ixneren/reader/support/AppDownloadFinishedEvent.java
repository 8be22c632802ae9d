/*
 * UpdateService posts this with the absolute path of the downloaded APK file.
 */
package com.ixneren.reader.support;

public class AppDownloadFinishedEvent {
    // app保存的路径
    public String mPath;

    public AppDownloadFinishedEvent(String path) {
        this.mPath = path;
    }
}
