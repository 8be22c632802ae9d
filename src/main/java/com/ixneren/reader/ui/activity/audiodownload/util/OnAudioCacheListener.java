package com.ixneren.reader.ui.activity.audiodownload.util;

/**
 * Told that the cached page of an album's directory that holds audioId needs loading again.
 */
public interface OnAudioCacheListener {
    void getAudioCache(int audioId);
}
