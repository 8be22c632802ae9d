/*
 * Downloads an APK in the background and announces where it was saved. onHandleIntent runs on the
 * IntentService worker thread and reads the URL from the DOWN_URL extra. download then builds a
 * local file name from that URL, deletes any earlier file with that name, and starts a DownloadAPI
 * transfer. When the observer receives true, it posts an AppDownloadFinishedEvent carrying the
 * absolute file path on the default EventBus. Failures are only logged and post nothing; progress
 * updates are ignored.
 */
package com.ixneren.reader.service;

import android.app.IntentService;
import android.content.Intent;

import app.util.CommentTextUtils;
import app.util.IoUtils2;

import com.ixneren.reader.network.DownloadAPI;
import com.ixneren.reader.network.download.DownloadProgressListener;
import com.ixneren.reader.support.AppDownloadFinishedEvent;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateService extends IntentService {

    /**
     * Intent extra key under which callers put the full APK URL.
     */
    public static final String DOWN_URL = "DOWN_URL";

    public UpdateService() {
        super("UpdateService");
    }

    private void download(final String apkPath) {
        // Takes the text from the last slash (the slash included) up to the last dot, e.g.
        // ".../app/reader.apk" gives "/reader". A URL with no slash, or whose last dot comes
        // before its last slash, makes substring throw.
        String name = apkPath.substring(apkPath.lastIndexOf("/"), apkPath.lastIndexOf("."));
        DownloadProgressListener progressListener = new DownloadProgressListener() {

            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // 不显示下载进度
            }
        };
        final File file = new File(IoUtils2.getFilePath(name) + ".apk");
        // An older file at the same path is removed before the transfer writes to it.
        if (file.exists()) {
            file.delete();
        }
        // DownloadAPI is built with a base URL derived from the full path, while downloadAPK still
        // receives the full path.
        String url = CommentTextUtils.getHostAndPath(apkPath);
        DownloadAPI api = new DownloadAPI(url, progressListener);
        api.downloadAPK(apkPath, file, new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // Only a true result announces the file; false is ignored, and a null Boolean
                // would throw on unboxing.
                if (aBoolean)
                    EventBus.getDefault().post(new AppDownloadFinishedEvent(file.getAbsolutePath()));
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // getStringExtra returns null when the extra is missing, and download then fails on
        // apkPath.lastIndexOf.
        String apkPath = intent.getStringExtra(DOWN_URL);
        download(apkPath);
    }

}
