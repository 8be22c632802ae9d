/*
 * Runs as an IntentService. For each intent that carries a positive album id and audio id, it asks
 * BookApi for the download data of that single audio chapter and passes the first returned item to
 * AliyunDownloadManager to start the download. Missing or non-positive ids, an API error or an
 * empty result all go to the manager's error callback instead. On Android O and above the service
 * first moves to the foreground in onCreate with a low-importance notification, before any intent
 * is handled.
 */
package com.ixneren.reader.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.util2.CacheRx;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.audio.AudioDownloadPriceRequest;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadResult;
import com.ixneren.reader.ui.activity.audiodownload.download.AliyunDownloadManager;

import javax.inject.Inject;

public class AudioDownloadService extends IntentService {
    /**
     * Callers must put an int under ALBUM_ID and a long under AUDIO_ID, because onHandleIntent
     * reads them with getIntExtra and getLongExtra; with the wrong type the read falls back to 0.
     */
    public static final String ALBUM_ID = "album_id";
    public static final String AUDIO_ID = "audio_id";
    public long updateTime;
    public int albumId;
    public long audioId;
    @Inject
    public BookApi bookApi;

    public AudioDownloadService() {
        super("AudioDownloadService");
        // Injection runs in the constructor, so bookApi is set before any intent reaches
        // onHandleIntent.
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    private void notification() {
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every onCreate under a fixed id, and the builder below
            // refers to it by that same id.
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", "CHANNEL_NAME", NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(this, "CHANNEL_ID");
            builder.setSmallIcon(android.R.drawable.stat_sys_download);
            notification = builder.build();
        }
        // 低版本没有通知渠道，不以前台服务运行
        if (notification != null) {
            // Notification id 1 is fixed for this service; the notification only shows the system
            // download icon and has no text.
            startForeground(1, notification);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Both ids default to 0, and 0 fails the positive check below, so an intent missing either
        // extra goes straight to the error callback.
        this.albumId = intent.getIntExtra(ALBUM_ID, 0);
        this.audioId = intent.getLongExtra(AUDIO_ID, 0);
        // The observer captures these copies, so its callbacks report the ids of this intent even
        // if a later intent overwrites the fields.
        final int finalAlbumId = albumId;
        final long finalAudioId = audioId;
        if (this.albumId > 0 && this.audioId > 0) {
            AudioDownloadPriceRequest req = new AudioDownloadPriceRequest();
            req.albumId = albumId;
            req.platform = 2;
            // The request holds just one audio id, which is why onNext only looks at the first
            // item of the result.
            req.audioIdList = new Long[]{audioId};
            SampleProgressObserver<AudioDownloadResult> observer = new SampleProgressObserver<AudioDownloadResult>() {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);

                    AliyunDownloadManager.getInstance().audioGetAudioDownloadChapterError(finalAlbumId, (int) finalAudioId);
                }

                @Override
                public void onNext(AudioDownloadResult audioDownloadResult) {
                    // A null response, null data and an empty list all count as a failure, the
                    // same as onError.
                    if (audioDownloadResult != null && audioDownloadResult.data != null && audioDownloadResult.data.size() > 0) {
                        AliyunDownloadManager.getInstance().startAudioDownload(audioDownloadResult.data.get(0));
                    } else {
                        AliyunDownloadManager.getInstance().audioGetAudioDownloadChapterError(finalAlbumId, (int) finalAudioId);
                    }
                }
            };
            // The request and the observer above go through CacheRx.subscribeWithCache; the
            // success and error paths live entirely in the observer.
            CacheRx.subscribeWithCache(bookApi.getAudioDownloadChapter(req), observer);
        } else {
            // The error is reported with whatever ids were read, including 0 for a missing extra.
            AliyunDownloadManager.getInstance().audioGetAudioDownloadChapterError(this.albumId, (int) this.audioId);
        }


    }
}
