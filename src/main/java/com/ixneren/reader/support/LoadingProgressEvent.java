/*
 * Carries one long progress value, stored unchanged.
 */
package com.ixneren.reader.support;

public class LoadingProgressEvent {
    public long mProgress;

    public LoadingProgressEvent(long progress) {
        mProgress = progress;
    }
}
