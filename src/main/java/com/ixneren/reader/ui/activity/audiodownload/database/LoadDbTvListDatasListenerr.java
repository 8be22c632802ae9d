/*
 * Callback for a successful TV-list load, handing back the loaded AliyunDownloadMediaInfo records.
 */
package com.ixneren.reader.ui.activity.audiodownload.database;

import com.ixneren.reader.ui.activity.audiodownload.download.AliyunDownloadMediaInfo;

import java.util.List;

public interface LoadDbTvListDatasListenerr{
    void onLoadTvListSuccess(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfoList);
}
