/*
 * Callbacks through which AliyunDownloadManager reports each chapter download's steps; the manager
 * makes every call on the main thread.
 */
package com.ixneren.reader.ui.activity.audiodownload.download;

import com.aliyun.player.bean.ErrorCode;

import java.util.List;

/**
 * Told of each step of the chapter downloads that AliyunDownloadManager runs.
 */
public interface AliyunDownloadInfoListener {
    /**
     * startAudioDownload sends a list holding just the new download.
     */
    void onPrepared(List<AliyunDownloadMediaInfo> infos);

    void onAdd(AliyunDownloadMediaInfo info);

    void onStart(AliyunDownloadMediaInfo info);

    /**
     * percent runs from 0 to 100 and is only sent when it changes.
     */
    void onProgress(AliyunDownloadMediaInfo info, int percent);

    void onStop(AliyunDownloadMediaInfo info);

    void onCompletion(AliyunDownloadMediaInfo info);

    /**
     * The manager always passes an empty requestId.
     */
    void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId);

    void onWait(AliyunDownloadMediaInfo info);

    void onDelete(AliyunDownloadMediaInfo info);

    void onDeleteAll();

    void onFileProgress(AliyunDownloadMediaInfo info);
}
