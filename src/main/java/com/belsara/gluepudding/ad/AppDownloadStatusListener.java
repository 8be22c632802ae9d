/*
 * Implements the ad SDK's download callbacks as debug logging under one tag only; it keeps no
 * state and does not store the context it receives.
 */
package com.belsara.gluepudding.ad;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Global listener for the apps that Toutiao ads download: it logs each step of the download.
 */
public class AppDownloadStatusListener implements TTAppDownloadListener {
    private static final String TAG = "AppDownloadStatus";

    public AppDownloadStatusListener(Context context) {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress is logged as current over total bytes, for example "downloading X: 512/2048".
        Log.d(TAG, "downloading " + appName + ": " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d(TAG, "paused " + appName + ": " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // On failure only the app name is logged, without the byte counts.
        Log.d(TAG, "failed " + appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Log.d(TAG, "finished " + appName + " into " + fileName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Log.d(TAG, "installed " + appName);
    }
}
