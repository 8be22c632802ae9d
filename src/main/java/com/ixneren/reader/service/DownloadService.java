/*
 * Downloads a single file, named here for fonts, to a ".tmp" path beside its target in
 * FileUtils2's directory, and renames it to the final name on success. Progress goes to a
 * notification with an id taken from the clock and to a local MESSAGE_PROGRESS broadcast that
 * carries a Download bean. Completion and failure rewrite the same notification and post a
 * FontDownloadFinishedEvent, carrying the font's display name on success and null on failure.
 * Intents without a URL, or whose target file already exists, are ignored.
 */
package com.ixneren.reader.service;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util2.CommentTextUtil;
import app.util2.FileUtils2;

import com.ixneren.reader.R;
import com.ixneren.reader.network.DownloadAPI;
import com.ixneren.reader.network.bean.Download;
import com.ixneren.reader.network.download.DownloadProgressListener;
import com.ixneren.reader.support.FontDownloadFinishedEvent;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownloadService extends IntentService {

    public static final String TAG = "DownloadService";

    /**
     * Also used as the action of the local progress broadcasts; receivers read the Download bean
     * from the "download" extra.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";
    public static final String DOWN_URL = "DOWN_URL";
    public static final String FILE_NAME = "FILE_NAME";
    public static final String FILE_LENGTH = "FILE_LENGTH";
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public File outputFile;
    public DownloadAPI api;
    public int downloadCount = 0;
    private int notificationId;

    /**
     * Set only for the two known font file names; any other file keeps the value left by the
     * previous intent, which starts out empty.
     */
    public String font = "";

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra(DOWN_URL);
        String fileName = intent.getStringExtra(FILE_NAME);
        if (TextUtils.isEmpty(url)){
            return;
        }
        // A file already at the final path counts as downloaded, so nothing is shown or fetched.
        File file = new File(FileUtils2.getFilePath(fileName));
        if (file.exists()){
            return;
        }
        if ("alibabapht.otf".equals(fileName)){
            font = "阿里巴巴普惠体";
        }else if ("hyqh.ttf".equals(fileName)){
            font = "汉仪旗黑";
        }

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle("下载")
                .setContentText(font)
                .setAutoCancel(true);
        String strNum = Long.toString(System.currentTimeMillis());
        // The last six digits of the millisecond clock give the notification id. For example,
        // "1111222333444" yields 333444, which always fits in an int.
        int id = Integer.parseInt(strNum.substring(strNum.length() - 6, strNum.length()));
        notificationId = id;
        Notification notification = notificationBuilder.build();
        notificationManager.notify(id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, id, notification);

        download(url, fileName, id);
    }

    /**
     * Shared by all downloads of this instance, so the 300 ms throttle also spans consecutive
     * intents.
     */
    public long lastUpdateNotificationTime = 0;

    private void download(String url, String fileName, int id) {
        DownloadProgressListener listener = (bytesRead, contentLength, done) -> {
            if (contentLength <= 0) {
                return;
            }
            // Multiplying before dividing, in long arithmetic, keeps small fractions from rounding
            // to 0: 512 of 2048 bytes gives 100*512/2048 = 25.
            int progress = (int) (100 * bytesRead / contentLength);
            if (downloadCount == 0 || (progress > downloadCount)) {
                //每300毫秒更新一次UI
                if (System.currentTimeMillis() - lastUpdateNotificationTime > 300 || bytesRead ==contentLength) {
                    Download download = new Download();
                    download.setTotalFileSize(contentLength);
                    download.setCurrentFileSize(bytesRead);
                    download.setProgress(progress);
                    sendNotification(download, id);
                    lastUpdateNotificationTime = System.currentTimeMillis();
                }
            }
        };
        // Writing to ".tmp" keeps a partial file off the final path, which onHandleIntent treats
        // as already downloaded; any leftover temp file is deleted first.
        outputFile = new File(FileUtils2.getFilePath(fileName) + ".tmp");
        if (outputFile.exists()) {
            outputFile.delete();
        }
        // DownloadAPI is built with the base URL and the progress listener, while downloadAPK gets
        // the full URL and the output file.
        String baseUrl = CommentTextUtil.getBaseUrl(url);
        api = new DownloadAPI(baseUrl, listener);
        api.downloadAPK(url, outputFile, new DisposableObserver<Boolean>() {
            @Override
            public void onError(Throwable e) {
                downloadError(font, id);
                Logger.e(e, TAG);
            }

            @Override
            public void onNext(Boolean value) {
                // Only a true value finishes the download; false leaves the notification showing
                // its last progress.
                if (value) {
                    downloadCompleted(font, id);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void downloadCompleted(String font, int id) {
        Download download = new Download();
        download.setProgress(100);
        sendIntent(download);

        if (outputFile.exists()) {
            //重命名
            String outputFilePath = outputFile.getAbsolutePath();
            // Drops the last four characters, ".tmp", so "/x/hyqh.ttf.tmp" becomes "/x/hyqh.ttf";
            // the result of the rename is not checked.
            String outputFilePathName = outputFilePath.substring(0, outputFilePath.length() - 1 - 3);
            outputFile.renameTo(new File(outputFilePathName));
        }

        notificationManager.cancel(id);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(font + " 下载成功");
        Notification notification = notificationBuilder.build();
        notificationManager.notify(id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, id, notification);
        EventBus.getDefault().post(new FontDownloadFinishedEvent(font));
    }

    private void downloadError(String font, int id) {
        Download download = new Download();
        // The failure path also broadcasts progress 100, so broadcast listeners see the download
        // end either way. Only the event's null font name tells failure apart from success.
        download.setProgress(100);
        sendIntent(download);

        if (outputFile.exists()) {
            //删除
            String outputFilePath = outputFile.getAbsolutePath();
            outputFile.delete();
        }

        notificationManager.cancel(id);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(font + " 下载失败");
        Notification notification = notificationBuilder.build();
        notificationManager.notify(id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, id, notification);
        // A null font name tells event subscribers that the download failed.
        EventBus.getDefault().post(new FontDownloadFinishedEvent(null));
    }

    private void sendIntent(Download download) {
        Intent intent = new Intent(MESSAGE_PROGRESS);
        intent.putExtra("download", download);
        // The broadcast is local to this app through LocalBroadcastManager, using the MESSAGE_PROGRESS
        // action.
        LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(intent);
    }

    private void sendNotification(Download download, int id) {
        sendIntent(download);
        // The bar is determinate with a maximum of 100, and the text shows the formatted current
        // and total sizes separated by "/".
        notificationBuilder.setProgress(100, download.getProgress(), false);
        notificationBuilder.setContentText(CommentTextUtil.formatFileSize(download.getCurrentFileSize()) + "/" + CommentTextUtil.formatFileSize(download.getTotalFileSize()));
        Notification notification = notificationBuilder.build();
        notificationManager.notify(id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, id, notification);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (notificationManager != null) {
            // notificationId is overwritten by each intent, so only the latest download's
            // notification is cancelled.
            notificationManager.cancel(notificationId);
        }
    }
}
