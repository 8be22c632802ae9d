package com.ixneren.reader.util;

import com.ixneren.reader.constant.GlobalConstants;

import java.io.File;
import java.util.Locale;

/**
 * Size of the older generation's cache folder, the one that the settings screen empties.
 */
public class FileUtils {

    /** The size in megabytes with one decimal, e.g. "3.4M". */
    public static String getCacheSize() {
        long bytes = sizeOf(new File(GlobalConstants.CACHE_PATH));
        return String.format(Locale.US, "%.1fM", bytes / 1024f / 1024f);
    }

    public static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
