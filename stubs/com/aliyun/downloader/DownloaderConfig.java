// Replacement for com.aliyun.downloader.DownloaderConfig (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): a download's timeouts.
package com.aliyun.downloader;

public class DownloaderConfig {
    public int mConnectTimeoutS = 15;
    public long mNetworkTimeoutMs = 15000L;
}
