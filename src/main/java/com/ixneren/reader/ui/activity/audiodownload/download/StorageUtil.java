package com.ixneren.reader.ui.activity.audiodownload.download;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Free space of the storage that downloads go to, in KB.
 */
public class StorageUtil {
    /** Below this much free space (KB) a new download is refused. */
    public static final long MIN_STORAGE_SIZE = 100 * 1024;
    /** A download must leave at least this much free space (KB). */
    public static final long MINIST_STORAGE_SIZE = 50 * 1024;

    public static boolean isExternalMemoryPath(String path) {
        if (path == null) {
            return false;
        }
        String external = Environment.getExternalStorageDirectory().getAbsolutePath();
        return path.startsWith(external);
    }

    public static long getAvailableExternalMemorySize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return -1;
        }
        return availableKb(Environment.getExternalStorageDirectory());
    }

    public static long getAvailableInternalMemorySize() {
        return availableKb(Environment.getDataDirectory());
    }

    private static long availableKb(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            return stat.getAvailableBytes() / 1024;
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }
}
