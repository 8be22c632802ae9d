/*
 * Callback that receives the AliyunDownloadMediaInfo records once a database load succeeds.
 */
package com.ixneren.reader.ui.activity.audiodownload.database;

import com.ixneren.reader.ui.activity.audiodownload.download.AliyunDownloadMediaInfo;

import java.util.List;

public interface LoadDbDatasListener {
    void onLoadSuccess(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfoList);
}
