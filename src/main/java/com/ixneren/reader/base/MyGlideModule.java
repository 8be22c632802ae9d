package com.ixneren.reader.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

public class MyGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The cast binds before the division: the heap limit becomes an int, then gets divided by
        // 8. A 256 MB heap gives a 32 MB memory cache.
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;

        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        File file = context.getExternalCacheDir();
        if (file == null) {
            file = context.getCacheDir();
        }
        // 30 * 1024 * 1024 = 31,457,280 bytes, stored in a "glide" folder under the app's external
        // cache dir, or the internal cache dir when external storage is unavailable.
        builder.setDiskCache(new DiskLruCacheFactory(file.getPath(), "glide", 30 * 1024 *1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
