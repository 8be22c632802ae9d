/*
 * Checks free storage for the download directory reported by AliyunDownloadManager. Whether that
 * directory is an external path decides if StorageUtil's external or internal free-space figure is
 * used. One overload weighs the space a partly downloaded item still needs against a reserve, and
 * the other tests free space alone.
 */
package com.ixneren.reader.ui.activity.audiodownload.download;

import android.content.Context;

public class DownloadUtils {

    public static String getSaveDir(Context context){
        AliyunDownloadManager downloadManager = AliyunDownloadManager.getInstance();
        return downloadManager.getDownloadDir();
    }


    /**
     * Returns true only when free space minus the item's remaining size exceeds
     * MINIST_STORAGE_SIZE, and zero or negative free space returns false at once. For example, a
     * size of 2,048,000 at progress 50 gives 2,048,000 * 50 / 102,400 = 1000 still needed.
     */
    public static boolean isStorageAlarm(Context context, AliyunDownloadMediaInfo mdi) {
        boolean isEx = StorageUtil.isExternalMemoryPath(getSaveDir(context));
        long availableSize;
        if (isEx) {
            availableSize = StorageUtil.getAvailableExternalMemorySize();
        } else {
            availableSize = StorageUtil.getAvailableInternalMemorySize();
        }

        if (availableSize <= 0) {
            return false;
        }

        //下载总大小(单位:byte)
        long size = mdi.getSize();
        //下载进度百分比
        int progress = mdi.getProgress();
        //剩余未下载大小(单位:kb)
        long unDownloadSize = (size * (100 - progress)) / (100 * 1024);

        if (availableSize - unDownloadSize > StorageUtil.MINIST_STORAGE_SIZE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when free space is above zero yet below MIN_STORAGE_SIZE.
     */
    public static boolean isStorageAlarm(Context context) {
        String storageDirStr = getSaveDir(context);
        boolean isEx = StorageUtil.isExternalMemoryPath(storageDirStr);
        long availableSize;
        if (isEx) {
            availableSize = StorageUtil.getAvailableExternalMemorySize();
        } else {
            availableSize = StorageUtil.getAvailableInternalMemorySize();
        }
        return (availableSize > 0 && availableSize < StorageUtil.MIN_STORAGE_SIZE);
    }
}
