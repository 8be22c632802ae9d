/*
 * Loads cover bitmaps through three tiers: a map of soft references keyed by URL, a local cache
 * file derived from the URL, then a background download. The download writes the file, decodes it
 * through the same file path and posts the bitmap to a callback on the main thread. A synchronous
 * call always returns at once, either with a cached bitmap or with a default resource bitmap.
 * Default bitmaps are kept in the same map under synthetic keys. When the cover setting is off, or
 * the URL is empty or a placeholder, only the default is used.
 */
package com.ixneren.readerapi.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ConnectUtil;
import com.ixneren.readerapi.util.FileUtils;
import com.ixneren.readerapi.util.LogUtil;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Hashtable;

/**
 * 通用的图标加载接口
 * 
 */
public class AsyncImageLoader {
	/** 图片的缓存 */
	private final static Hashtable<String, SoftReference<Bitmap>> imageCache = new Hashtable<String, SoftReference<Bitmap>>();

	/**
	 * Makes download threads take turns writing into the cache directory; reading the files is not
	 * locked.
	 */
	static final Object lockObj = new Object();

	/**
	 * Decodes the cache file mapped from the URL and caches the result in memory. A file that
	 * exists but does not decode is deleted so a later call downloads it again. Returns null when
	 * there is no file.
	 */
	static Bitmap loadImageFromCache(String pathName) {
		InputStream input = FileUtils.readToInputStream(ImageCacheUtil.getLocalCacheFullPathByCoverUrl(pathName));

		Bitmap bmp = null;

		if (input != null) {

			bmp = BitmapFactory.decodeStream(input);
			try {
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (bmp != null)
				imageCache.put(pathName, new SoftReference<Bitmap>(bmp));
			else
				FileUtils.deleteFile(ImageCacheUtil.getLocalCacheFullPathByCoverUrl(pathName));
		}
		return bmp;
	}

	private static Bitmap getDefaultDrawable(Context context, int resourceId) {
		// Any negative id, such as -1, falls back to the small book background. The cache key is
		// "defaultIcon" plus the id, e.g. "defaultIcon" followed by that resource's number.
		if (resourceId < 0)
			resourceId = R.drawable.default_book_bg_small;
		String imageUrl = "defaultIcon" + resourceId;
		// Decodes again when the key is absent or the soft reference has been cleared by the
		// collector.
		if (!imageCache.containsKey(imageUrl) || imageCache.get(imageUrl).get() == null) {
			imageCache.remove(imageUrl);
			Bitmap d = BitmapFactory.decodeResource(context.getResources(), resourceId);
			imageCache.put(imageUrl, new SoftReference<Bitmap>(d));
		}
		Bitmap d = imageCache.get(imageUrl).get();
		LogUtil.d(AsyncImageLoader.class, "getDefaultDrawable:" + imageUrl);
		return d;
	}

	public static Bitmap loadDrawable(final Context context, final String imageUrl, final ImageCallback callback) {
		return loadDrawable(context, imageUrl, callback, -1);

	}

	/**
	 * cbId is handed back unchanged to imageLoaded so the caller can tell which request finished;
	 * the two-argument form passes -1.
	 */
	public static Bitmap loadDrawable(final Context context, final String imageUrl, final ImageCallback callback, final int cbId) {
		return loadDrawable(context, imageUrl, callback, cbId, R.drawable.default_book_bg_small);
	}

	public static Bitmap loadDrawable(final Context context, final String imageUrl, final ImageCallback callback,
			final int cbId, final int defaultResourceId) {
		final SystemSettingSharedPreferencesUtils mSystemSetPreferences = new SystemSettingSharedPreferencesUtils(context);
		// With this preference off, neither the caches nor the network are touched.
		final boolean isCheckedCover = mSystemSetPreferences.isLoadPicCover("isCheckedCover");
		if (!isCheckedCover)
			return getDefaultDrawable(context, defaultResourceId);

		if (imageUrl == null || imageUrl.equals("") || imageUrl.equals("http://img.17k.com/images/bookcover")) {
			return getDefaultDrawable(context, defaultResourceId);
		}
		Bitmap d = null;
		LogUtil.d(AsyncImageLoader.class, "loadDrawable imageUrl:" + imageUrl);
		if (imageCache.containsKey(imageUrl)) {
			LogUtil.d(AsyncImageLoader.class, "loadDrawable hashmap contains:" + imageUrl);
			SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
			if (softReference.get() != null) {
				d = softReference.get();
				return d;
			} else {
				// A cleared soft reference is dropped, so the lookup falls through to the disk
				// cache.
				imageCache.remove(imageUrl);
			}
		}

		// A disk hit is decoded synchronously on the calling thread.
		d = loadImageFromCache(imageUrl);

		if (d != null)
			LogUtil.d(AsyncImageLoader.class, "loadDrawable loadfrom sdcard file:" + imageUrl);
		else {
			// On a full miss the caller gets the default bitmap now, and the real image arrives
			// later through the callback.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// This static setter installs the app's handler for every thread in the
					// process, not just this one.
					Thread.setDefaultUncaughtExceptionHandler(ReaderApp.getInstance().getExceptionHandler());
					InputStream inputStream = null;
					try {
						// On ErrorMsgException the stream stays null, so nothing is written and no
						// callback fires.
						inputStream = ConnectUtil.getInputStream(imageUrl);
					} catch (ErrorMsgException e) {
						e.printStackTrace();
					}
					if (inputStream != null) {

						if (imageUrl != null && !imageUrl.equals("")) {
							synchronized (lockObj) {
								FileUtils.writeFromInput(ImageCacheUtil.getImageLocalCachePath(), ImageCacheUtil.getLocalCacheFileNameByCoverUrl(imageUrl), inputStream);
							}

							try {
								inputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}

						}
						// Reading back through loadImageFromCache also fills the memory cache, so
						// the next call for this URL hits memory.
						final Bitmap d = loadImageFromCache(imageUrl);

						if (d != null && imageUrl != null) {
							// Posting to the main looper lets the callback update views.
							Handler handler = new Handler(Looper.getMainLooper());
							handler.post(new Runnable() {
								@Override
								public void run() {
									// With a null callback the download still fills both caches
									// for later calls.
									if (callback != null)
										callback.imageLoaded(d, cbId);
								}
							});
						}

					}

				}
			}).start();
			d = getDefaultDrawable(context, defaultResourceId);
		}
		return d;
	}

	public interface ImageCallback {
		public void imageLoaded(Bitmap imageDrawable, int imageId);
	}
}
