/*
 * Wraps one Universal Image Loader instance behind static helpers that show images in ImageView
 * widgets, load bitmaps without a view, and clear the loader's caches. init must run first. It
 * builds the shared loader with a 10 MB LRU memory cache, a 50 MB, 200-file disk cache with MD5
 * file names, and an AuthImageDownloader, and the methods that touch the loader read the field it
 * sets. Most display overloads only fill in defaults and funnel into generateDisplayOptions plus
 * one of two core methods. These are the nine-argument displayImage and the eight-argument
 * displayBackgroundImage, which show only a placeholder when showImage is off unless needShow
 * forces the load. The force variants go through forceLoadAndDispalyImage instead, and several
 * loader calls answer an OutOfMemoryError by emptying both caches.
 */
package com.belsara.gluepudding.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.extend.SimpleBackgroundDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

public class ImageLoadUtil {
    /**
     * Null until init sets it, and init sets it only once; each cache, load and display method
     * dereferences it, so they all need init to have run.
     */
    public static ImageLoader imageLoader;

    /**
     * Timeouts in milliseconds (10 000 and 30 000) that init passes to AuthImageDownloader.
     */
    public static final int HTTP_CONNECT_TIMEOUT = 10 * 1000;
    public static final int HTTP_RESPONSE_TIMEOUT = 30 * 1000;
    /**
     * Byte and file limits for init's caches: 10 × 1024 × 1024 = 10,485,760 bytes in memory,
     * 52,428,800 bytes on disk, and at most 200 disk files.
     */
    public static final int MAX_MEMORY_CACHE_FILE_SIZE = 10 * 1024 * 1024;
    public static final int MAX_DISK_CACHE_FILE_SIZE = 50 * 1024 * 1024;
    public static final int MAX_DISK_CACHE_FILE_COUNT = 200;
    /**
     * When false, the core display methods show only the placeholder resource unless they get
     * needShow true. The force methods never read it.
     */
    public static boolean showImage = true;
    public static boolean loadImageFromNet = true;

    /**
     * Called by the OutOfMemoryError handlers below so that cached bitmaps can be freed before
     * System.gc is requested.
     */
    public static void clearAllCache() {
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();

    }

    /**
     * Drops one uri from the disk cache and then the memory cache, so the next display of it has
     * to go back to the downloader.
     */
    public static void clearCache(String uri) {
        DiskCacheUtils.removeFromCache(uri, imageLoader.getDiskCache());
        MemoryCacheUtils.removeFromCache(uri, imageLoader.getMemoryCache());
    }

    // Parameter validation hook; currently performs no checks.
    public static void checkInvalid(ImageView imageView, String url) {
    }

    /**
     * Clears only the disk copy, so a bitmap already in memory can still be shown until the memory
     * cache is cleared too.
     */
    public static void clearDiskCache(String uri) {
        DiskCacheUtils.removeFromCache(uri, imageLoader.getDiskCache());
    }

    public static void clearMeroryCache(String uri) {
        MemoryCacheUtils.removeFromCache(uri, imageLoader.getMemoryCache());
    }

    /**
     * Draws the image as the view's background. It goes through the displayer, cacheOnDisk and
     * cacheOnDisk-plus-memory overloads, so both caches end up on, with no listener and needShow
     * false.
     */
    public static void displayBackgroundImage(ImageView imageView, String url,
                                              int failResId) {
        checkInvalid(imageView, url);
        SimpleBackgroundDisplayer simpleBackgroundDisplayer = new SimpleBackgroundDisplayer();
        ImageLoadUtil.displayBackgroundImage(imageView, url, failResId,
                simpleBackgroundDisplayer);
    }

    /**
     * Same chain as displayBackgroundImage, but the background is cropped to a circle.
     */
    public static void displayCircleBackground(ImageView imageView, String url,
                                               int failResId) {

        CircleBitmapDisplayer circleBitmapDisplayer = new CircleBitmapDisplayer();
        ImageLoadUtil.displayBackgroundImage(imageView, url, failResId,
                circleBitmapDisplayer);
    }

    /**
     * Defaults both cache flags to true.
     */
    public static void displayCircleImage(ImageView imageView, String url,
                                          int failResId) {
        ImageLoadUtil
                .displayCircleImage(imageView, url, failResId, true, true);
    }

    /**
     * Reaches the core displayImage through the six-argument displayer overload, so failResId is
     * used as the loading, empty-url and failure image alike.
     */
    public static void displayCircleImage(ImageView imageView, String url,
                                          int failResId, boolean cacheInMemory, boolean cacheOnDisk) {
        ImageLoadUtil.displayImage(imageView, url, failResId,
                new CircleBitmapDisplayer(), cacheInMemory, cacheOnDisk);
    }

    /**
     * Goes through the four-argument displayer overload, which turns memory caching off while disk
     * caching stays on.
     */
    public static void displayImage(ImageView imageView, String url,
                                    int failResId) {
        checkInvalid(imageView, url);
        ImageLoadUtil.displayImage(imageView, url, failResId,
                new SimpleBitmapDisplayer());// 默认用不圆角的SimpleBitmapDisplayer
    }

    /**
     * roundCornerPer is handed to RoundedBitmapDisplayer as its corner radius. Both caches are on.
     */
    public static void displayRoundCornerImage(ImageView imageView, String url,
                                               int resId, int roundCornerPer) {
        checkInvalid(imageView, url);
        ImageLoadUtil.displayRoundCornerImage(imageView, url, resId,
                roundCornerPer, true, true);
    }

    public static void displayRoundCornerImage(ImageView imageView, String url,
                                               int failId, int roundCornerPer, boolean cacheInMemory,
                                               boolean cacheDisk) {
        checkInvalid(imageView, url);
        ImageLoadUtil.displayImage(imageView, url, failId,
                new RoundedBitmapDisplayer(roundCornerPer), cacheInMemory,
                cacheDisk);
    }

    /**
     * Goes through forceLoadAndDispalyImage, so the image is loaded even while showImage is false.
     * Both caches are on.
     */
    public static void forceDisplayBackgroundImage(ImageView imageView,
                                                   String url, int failResId) {

        SimpleBackgroundDisplayer simpleBackgroundDisplayer = new SimpleBackgroundDisplayer();
        ImageLoadUtil.forceLoadAndDispalyImage(imageView, url, failResId,
                simpleBackgroundDisplayer, true, true, true, null);
    }

    public static void forceDisplayCircleImage(ImageView imageView, String url,
                                               int failResId) {
        forceDisplayCircleImage(imageView, url, failResId, true, true);
    }

    /**
     * The flag order here is cacheOnDisk and then cacheInMemory, the reverse of
     * displayCircleImage.
     */
    public static void forceDisplayCircleImage(ImageView imageView, String url,
                                               int failResId, boolean cacheOnDisk, boolean cacheInMemory) {
        ImageLoadUtil.forceLoadAndDispalyImage(imageView, url, failResId,
                new CircleBitmapDisplayer(), false, cacheOnDisk, cacheInMemory,
                null);
    }

    /**
     * Plain image through the force path, with both caches on.
     */
    public static void forceDisplayImage(ImageView imageView, String url,
                                         int failResId) {
        ImageLoadUtil.forceLoadAndDispalyImage(imageView, url, failResId,
                new SimpleBitmapDisplayer(), false, true, true, null);
    }

    /**
     * failResId serves as the loading, empty-url and failure image. Both branches wrap the view in
     * ImageViewAware and pass no progress listener. showImage is never checked on this path.
     */
    public static void forceLoadAndDispalyImage(ImageView imageView,
                                                String url, int failResId, BitmapDisplayer displayer,
                                                boolean isBackground, boolean cacheOnDisk, boolean cacheInMemory,
                                                SimpleImageLoadingListener imageLoadListener) {
        checkInvalid(imageView, url);
        DisplayImageOptions options = generateDisplayOptions(failResId,
                failResId, failResId, cacheOnDisk, cacheInMemory, displayer);
        try {
            if (isBackground) {
                imageLoader.displayImage(url, new ImageViewAware(imageView),
                        options, imageLoadListener, null);
            } else {
                imageLoader.displayImage(url, new ImageViewAware(imageView),
                        options, imageLoadListener, null);
            }
        } catch (OutOfMemoryError e) {
            clearAllCache();
            System.gc();
        }
    }

    /**
     * Builds the options used by every load and display path in this class. Views are reset before
     * loading, and images are subsampled by powers of two (IN_SAMPLE_INT). They are decoded as
     * RGB_565, which takes 2 bytes per pixel instead of 4, and a null displayer becomes
     * SimpleBitmapDisplayer.
     */
    public static DisplayImageOptions generateDisplayOptions(
            int loadingResId, int emptyUrlResId, int failResId,
            boolean cacheOnDisk, boolean cacheInMemory, BitmapDisplayer displayer) {
        DisplayImageOptions.Builder opBuilder = new DisplayImageOptions.Builder();
        opBuilder.cacheOnDisk(cacheOnDisk);
        opBuilder.cacheInMemory(cacheInMemory);
        opBuilder.resetViewBeforeLoading(true);// 设置图片在下载前是否重置，复位
        opBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        opBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        opBuilder
                .displayer(displayer == null ? new SimpleBitmapDisplayer()
                        : displayer);

        // An id of 0 or below means no image for that state; the load methods pass 0, 0, 0 to get
        // none.
        if (loadingResId > 0) {
            opBuilder.showImageOnLoading(loadingResId);
        }
        if (emptyUrlResId > 0) {
            opBuilder.showImageForEmptyUri(emptyUrlResId);
        }
        if (failResId > 0) {
            opBuilder.showImageOnFail(failResId);
        }
        DisplayImageOptions option = opBuilder.build();
        return option;
    }

    /**
     * Returns the cached file for the uri, or null when the disk cache holds none.
     * ImageCacheUtil.get uses it after a memory miss.
     */
    public static File getDiskCache(String uri) {
        return DiskCacheUtils.findInCache(uri, imageLoader.getDiskCache());
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static boolean getShowImage() {
        return showImage;
    }

    /**
     * Does its work only while imageLoader is null, so later calls do nothing, even with another
     * context. Being synchronized, two concurrent first calls cannot both build and init the
     * loader.
     */
    public static synchronized void init(Context context) {
        if (imageLoader == null) {
            int threadPoolSize = 5;
            // denyCacheImageMultipleSizesInMemory keeps a single decoded size per uri in memory.
            // The thread pool allows 5 loads to run at once.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .threadPoolSize(threadPoolSize)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new LruMemoryCache(MAX_MEMORY_CACHE_FILE_SIZE))
                    .memoryCacheSize(MAX_MEMORY_CACHE_FILE_SIZE)
                    .diskCacheSize(MAX_DISK_CACHE_FILE_SIZE)
                    .diskCacheFileCount(MAX_DISK_CACHE_FILE_COUNT)
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .imageDownloader(
                            new AuthImageDownloader(context, HTTP_CONNECT_TIMEOUT,
                                    HTTP_RESPONSE_TIMEOUT)).build();
            // getInstance returns the library's process-wide ImageLoader, so the config applies to
            // that shared object.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);


        }
    }

    public static boolean isLoadImageFromNet() {
        return loadImageFromNet;
    }

    /**
     * Loads without a view and without either cache, handing the bitmap to the listener.
     */
    public static void loadImage(String url, SimpleImageLoadingListener simpleImageLoadingListener) {
        loadImage(url, false, false, simpleImageLoadingListener);
    }

    /**
     * The options carry no placeholders. An OutOfMemoryError thrown while starting the load
     * empties both caches and is swallowed, so the caller sees neither a result nor an exception
     * from this call.
     */
    public static void loadImage(String url, boolean cacheInMem,
                                 boolean cacheOnDisk, SimpleImageLoadingListener simpleImageLoadingListener) {
        DisplayImageOptions displayOptions = generateDisplayOptions(0, 0, 0,
                cacheOnDisk, cacheInMem, null);
        try {
            imageLoader.loadImage(url, displayOptions, simpleImageLoadingListener);
        } catch (OutOfMemoryError e) {
            clearAllCache();
            System.gc();
        }
    }

    /**
     * notice: loadImages size maybe take much time,so don't used it before
     * showing to the UI.
     *
     * @param url
     * @param cacheInMem
     * @param cacheOnDisk
     * @return
     */
    public static Bitmap loadImageSync(String url, boolean cacheInMem,
                                       boolean cacheOnDisk) {

        // Blocks the calling thread until the bitmap is decoded. It returns null once an
        // OutOfMemoryError has emptied both caches.
        Bitmap bitmap;
        DisplayImageOptions displayOptions = generateDisplayOptions(0, 0, 0,
                cacheOnDisk, cacheInMem, null);
        try {
            bitmap = imageLoader.loadImageSync(url, displayOptions);
        } catch (OutOfMemoryError e) {
            clearAllCache();
            System.gc();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * setOnScrollListener replaces any listener the list already had with one that pauses the
     * loader while scrolling or flinging, as the two flags say.
     */
    public static void promoteListComponent(AbsListView absListView,
                                            boolean pauseBeforeScroll, boolean pauseBeforeFling) {
        absListView.setOnScrollListener(new PauseOnScrollListener(imageLoader,
                pauseBeforeScroll, pauseBeforeFling));
    }

    public static void setLoadImageFromNet(boolean loadImageFromNet) {
        ImageLoadUtil.loadImageFromNet = loadImageFromNet;
    }

    public static void setShowImage(boolean showImage) {
        ImageLoadUtil.showImage = showImage;
    }

    /**
     * needShow true loads even when showImage is false. Neither cache is used here.
     */
    public static void displayBackgroundImage(ImageView imageView, String url,
                                              int failResId, boolean needShow) {
        checkInvalid(imageView, url);
        SimpleBackgroundDisplayer simpleBackgroundDisplayer = new SimpleBackgroundDisplayer();
        ImageLoadUtil.displayBackgroundImage(imageView, url, failResId,
                simpleBackgroundDisplayer, false, false, null, needShow);
    }

    /**
     * Circle image with both caches on. failResId serves as every placeholder.
     */
    public static void displayCircleImage(ImageView imageView, String url,
                                          int failResId, boolean needShow) {
        ImageLoadUtil.displayImage(imageView, url, failResId, failResId,
                new CircleBitmapDisplayer(), true, true, null, needShow);
    }

    public static void displayCircleImage(ImageView imageView, String url,
                                          int failResId, boolean cacheInMemory, boolean cacheOnDisk,
                                          boolean needShow) {
        ImageLoadUtil.displayImage(imageView, url, failResId, failResId,
                new CircleBitmapDisplayer(), cacheInMemory, cacheOnDisk, null,
                needShow);
    }

    /**
     * Decodes toward targetImageSize instead of a view's size. An OutOfMemoryError is handled as
     * in the other loadImage overloads.
     */
    public static void loadImage(String url, ImageSize targetImageSize,
                                 boolean cacheInMem, boolean cacheOnDisk,
                                 SimpleImageLoadingListener simpleImageLoadingListener) {

        DisplayImageOptions displayOptions = generateDisplayOptions(0, 0, 0,
                cacheOnDisk, cacheInMem, null);
        try {
            imageLoader.loadImage(url, targetImageSize, displayOptions,
                    simpleImageLoadingListener);
        } catch (OutOfMemoryError e) {
            clearAllCache();
            System.gc();
        }
    }

    /**
     * The flag order here is cacheOnDisk and then cacheInMemory, the reverse of the image
     * overloads.
     */
    public static void displayCircleBackground(ImageView imageView,
                                               String url, int failResId, boolean cacheOnDisk,
                                               boolean cacheInMemory) {
        ImageLoadUtil.displayBackgroundImage(imageView, url, failResId,
                new CircleBitmapDisplayer(), cacheOnDisk, cacheInMemory);
    }

    public static void displayBackgroundImage(ImageView imageView, String url,
                                              int failResId, BitmapDisplayer displayer) {
        checkInvalid(imageView, url);
        ImageLoadUtil.displayBackgroundImage(imageView, url, failResId,
                displayer, true);
    }

    public static void displayBackgroundImage(ImageView imageView, String url,
                                              int failResId, BitmapDisplayer displayer, boolean cacheOnDisk) {
        checkInvalid(imageView, url);
        ImageLoadUtil.displayBackgroundImage(imageView, url, failResId,
                displayer, cacheOnDisk, true);
    }

    /**
     * failResId fills both placeholder slots of the core method. Caching follows the two flags.
     */
    public static void displayImage(ImageView imageView, String url,
                                    int failResId, boolean cacheInMemory, boolean cacheOnDisk,
                                    boolean needShow) {
        checkInvalid(imageView, url);
        ImageLoadUtil.displayImage(imageView, url, failResId, failResId,
                new SimpleBitmapDisplayer(), cacheInMemory, cacheOnDisk, null,
                needShow);
    }

    public static void displayImage(ImageView imageView, String url,
                                    int failResId, boolean cacheInMemory, boolean cacheOnDisk) {
        checkInvalid(imageView, url);
        ImageLoadUtil.displayImage(imageView, url, failResId,
                new SimpleBitmapDisplayer(), cacheInMemory, cacheOnDisk);
    }

    /**
     * resId is shown while loading and for an empty url, and failResId is shown on failure.
     * needShow is false.
     */
    public static void displayImage(ImageView imageView, String url,
                                    int resId, int failResId, boolean cacheInMemory, boolean cacheOnDisk) {
        checkInvalid(imageView, url);
        ImageLoadUtil.displayImage(imageView, url, resId, failResId,
                new SimpleBitmapDisplayer(), cacheInMemory, cacheOnDisk, null,
                false);
    }

    /**
     * Same as the sized loadImage, plus a listener for download progress.
     */
    public static void loadImage(String url, ImageSize targetImageSize,
                                 boolean cacheInMem, boolean cacheOnDisk,
                                 SimpleImageLoadingListener simpleImageLoadingListener,
                                 ImageLoadingProgressListener imageLoadingProgressListener) {

        DisplayImageOptions displayOptions = generateDisplayOptions(0, 0, 0,
                cacheOnDisk, cacheInMem, null);
        try {
            imageLoader.loadImage(url, targetImageSize, displayOptions,
                    simpleImageLoadingListener, imageLoadingProgressListener);
        } catch (OutOfMemoryError e) {
            clearAllCache();
            System.gc();
        }
    }

    public static void displayBackgroundImage(ImageView imageView, String url,
                                              int failResId, BitmapDisplayer displayer, boolean cacheOnDisk,
                                              boolean cacheInMemory) {
        checkInvalid(imageView, url);
        ImageLoadUtil.displayBackgroundImage(imageView, url, failResId,
                displayer, cacheOnDisk, cacheInMemory, null, false);
    }

    /**
     * Disk caching is always on through this overload. resId fills both placeholder slots.
     */
    public static void displayImage(ImageView imageView, String url,
                                    int resId, BitmapDisplayer displayer, boolean cacheInMemory) {
        checkInvalid(imageView, url);
        ImageLoadUtil.displayImage(imageView, url, resId, resId,
                displayer, cacheInMemory, true, null, false);
    }

    /**
     * Background with a listener and no caching in memory or on disk.
     */
    public static void displayBackgroundImage(ImageView imageView, String url,
                                              int failResId, SimpleImageLoadingListener imageLoadingListener) {
        checkInvalid(imageView, url);
        SimpleBackgroundDisplayer simpleBackgroundDisplayer = new SimpleBackgroundDisplayer();
        ImageLoadUtil.displayBackgroundImage(imageView, url, failResId,
                simpleBackgroundDisplayer, false, false,
                imageLoadingListener, false);
    }

    /**
     * Every displayBackgroundImage overload ends here. The options are built before the showImage
     * check, even when that check returns early.
     */
    public static void displayBackgroundImage(ImageView imageView, String url,
                                              int failResId, BitmapDisplayer displayer, boolean cacheOnDisk,
                                              boolean cacheInMemory, SimpleImageLoadingListener imageLoadingListener,
                                              boolean needShow) {
        checkInvalid(imageView, url);

        DisplayImageOptions options = generateDisplayOptions(failResId,
                failResId, failResId, cacheOnDisk, cacheInMemory, displayer);
        // Example: with showImage false and needShow false, the background becomes failResId and
        // the loader is never called. With showImage false and needShow true, the load goes ahead
        // as usual.
        if (!showImage && !needShow) {
            imageView.setBackgroundResource(failResId);

            return;
        }

        try {
            // The two calls differ only in whether a loading listener is passed; the progress
            // listener is null either way.
            if (imageLoadingListener == null) {
                imageLoader.displayImage(url, imageView, options);

            } else {
                imageLoader.displayImage(url, imageView, options,
                        imageLoadingListener, null);
            }
        } catch (OutOfMemoryError e) {
            clearAllCache();
            System.gc();
        }

    }

    /**
     * Memory caching is turned off by the five-argument overload, while disk caching stays on.
     */
    public static void displayImage(ImageView imageView, String url,
                                    int resId, BitmapDisplayer displayer) {
        checkInvalid(imageView, url);
        ImageLoadUtil.displayImage(imageView, url, resId, displayer, false);
    }

    /**
     * A null displayer becomes SimpleBitmapDisplayer in generateDisplayOptions. Neither cache is
     * used.
     */
    public static void displayImage(ImageView imageView, String url,
                                    int resId, SimpleImageLoadingListener imageLoadingListener) {
        checkInvalid(imageView, url);
        ImageLoadUtil.displayImage(imageView, url, resId, resId, null, false,
                false, imageLoadingListener, false);

    }

    /**
     * resId serves as the loading, empty-url and failure image.
     */
    public static void displayImage(ImageView imageView, String url,
                                    int resId, BitmapDisplayer displayer, boolean cacheInMemory,
                                    boolean cacheOnDisk) {
        checkInvalid(imageView, url);
        ImageLoadUtil.displayImage(imageView, url, resId, resId, displayer,
                cacheInMemory, cacheOnDisk, null, false);
    }

    /**
     * display image into the view, or only the placeholder when images are
     * switched off and the display is not forced.
     *
     * @param imageView
     * @param url
     * @param resId                shown while loading and for an empty url
     * @param failResId            shown when loading fails
     * @param displayer
     * @param cacheInMemory
     * @param cacheOnDisk
     * @param imageLoadingListener
     * @param needShow             display even when images are switched off
     */
    public static void displayImage(ImageView imageView, String url,
                                    int resId, int failResId, BitmapDisplayer displayer,
                                    boolean cacheInMemory, boolean cacheOnDisk,
                                    SimpleImageLoadingListener imageLoadingListener,
                                    boolean needShow) {
        // Unlike the background core, this sets the placeholder as the view's image using resId,
        // not failResId. There is no OutOfMemoryError catch here, so such an error reaches the
        // caller.
        checkInvalid(imageView, url);
        DisplayImageOptions options = generateDisplayOptions(resId,
                resId, failResId, cacheOnDisk, cacheInMemory, displayer);
        if (!showImage && !needShow) {
            imageView.setImageResource(resId);

            return;
        }
        if (imageLoadingListener == null) {
            imageLoader.displayImage(url, imageView, options);

        } else {
            imageLoader.displayImage(url, imageView, options,
                    imageLoadingListener);
        }

    }

}
