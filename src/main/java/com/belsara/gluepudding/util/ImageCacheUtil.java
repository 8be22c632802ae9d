/*
 * Keeps decoded bitmaps in a shared 20 MB LRU memory cache and, on a miss, falls back to the image
 * loader's disk cache, decoding the file and putting the result back in memory. Lookups, inserts
 * and decoding are synchronized on the class, so calls to them run one at a time.
 */
package com.belsara.gluepudding.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

import java.io.File;

public class ImageCacheUtil {
    public static int size = 20 * 1024 * 1024;
    public static MemoryCache memoryCache = new LruMemoryCache(size);

    public static void clear() {
        memoryCache.clear();
        System.gc();
    }

    public static synchronized Bitmap decodeFile(File file) {
        if (file == null)
            return null;
        Bitmap b = null;
        try {
            b = BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (OutOfMemoryError e) {
            // The error is swallowed and null is returned, so get treats it like a disk miss and
            // caches nothing.
            System.gc();
        }
        return b;
    }

    public static synchronized Bitmap get(String Key) {
        Bitmap bitmap = memoryCache.get(Key);
        if (bitmap == null) {
            // getDiskCache reads ImageLoadUtil's loader, so ImageLoadUtil.init must have run
            // before a memory miss gets here.
            File file = ImageLoadUtil.getDiskCache(Key);
            if (file != null) {
                bitmap = decodeFile(file);
                if (bitmap != null)
                    memoryCache.put(Key, bitmap);
            }
        }
        return bitmap;
    }

    public static synchronized boolean needLoadFromNet(String url) {
        return get(url) == null ? true : false;
    }

    public static synchronized void put(String k, Bitmap bmp) {
        if (k == null || bmp == null)
            return;
        memoryCache.put(k, bmp);
    }

}
