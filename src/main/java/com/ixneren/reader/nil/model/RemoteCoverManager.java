/*
 * Downloads cover images on a shared pool of three threads, decodes them and optionally scales
 * them. Each result is handed back through ImageCallback on the thread whose Looper the handler
 * was bound to. The book-specific loaders first check a synchronized map of soft references keyed
 * by image URL and return a cached bitmap at once. On a miss they return null, queue a download,
 * cache the result and post the callback. loadBitmaSpecial and loadBitmapSingle never read or fill
 * that cache. getImage prefixes relative paths with the cover base URL and fetches them with GET;
 * readStream collects the body into a byte array.
 */
package com.ixneren.reader.nil.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoteCoverManager {
	/**
	 * Static, so every instance shares the same three worker threads and one task queue.
	 */
	private static final ExecutorService executorService = Executors
			.newFixedThreadPool(3);
	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
	 * this manager. All callbacks run on that thread, and construction fails on a thread without a
	 * Looper.
	 */
	private final Handler handler = new Handler();

	static final String COVER_URL = "http://img.reader.example/images/bookcover/";

	public Map<String, Bitmap> imageCache = new HashMap<String, Bitmap>();
	/**
	 * Keyed by image URL. Its values are soft references, so the garbage collector may clear a
	 * bitmap under memory pressure, and a later lookup then falls through to a new download.
	 */
	public Map<String, SoftReference<Bitmap>> softCache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	static final int mWidth = 200;
	static final int mHeight = 100;

	private Context mContext;

	public interface ImageCallback {
		public void imageLoaded(Bitmap bm, String bid);
	}

	/**
	 * Returns the cached bitmap when it is still reachable. Otherwise it returns null at once and
	 * later delivers the bitmap through callback.imageLoaded, with the URL as the id. A width or
	 * height of 0 or less keeps the decoded size.
	 */
	public Bitmap loadBitmap(Context context, final BannerBook b,
			final ImageCallback callback, final int width, final int height) {
		final String key = b.imgUrl;
		mContext = context;
		// A key whose bitmap has been collected stays in the map, but the null referent is treated
		// as a miss and the image is downloaded again.
		if (softCache.containsKey(key)) {
			SoftReference<Bitmap> softReference = softCache.get(key);
			Bitmap bitmap = softReference.get();
			if (bitmap != null) {
				return bitmap;
			}
		}
		executorService.submit(new Runnable() {
			public void run() {
				try {
					final Bitmap mbitmap = banlanceBitmapMap(b.imgUrl, width,
							height);
					// A failed download neither caches anything nor posts a callback, so the
					// caller receives no notice.
					if (mbitmap != null) {
						softCache.put(key, new SoftReference<Bitmap>(mbitmap));
					}

					if (mbitmap != null) {
						handler.post(new Runnable() {
							public void run() {
								callback.imageLoaded(mbitmap, b.imgUrl);
							}
						});
					}
				} catch (Exception e) {
					// The task was handed to submit, so this exception is stored in the returned
					// Future, which is not kept. It does not end the worker thread.
					throw new RuntimeException(e);
				}
			}
		});
		return null;
	}

	/**
	 * Same flow as loadBitmap, keyed by the ZoneBook cover URL.
	 */
	public Bitmap loadBitmapZone(Context context, final ZoneBook b,
			final ImageCallback callback, final int width, final int height) {
		final String key = b.getCoverUrl();
		mContext = context;
		if (softCache.containsKey(key)) {
			SoftReference<Bitmap> softReference = softCache.get(key);
			Bitmap bitmap = softReference.get();
			if (bitmap != null) {
				return bitmap;
			}
		}
		executorService.submit(new Runnable() {
			public void run() {
				try {
					final Bitmap mbitmap = banlanceBitmapMap(b.getCoverUrl(),
							width, height);
					if (mbitmap != null) {
						softCache.put(key, new SoftReference<Bitmap>(mbitmap));
					}

					if (mbitmap != null) {
						handler.post(new Runnable() {
							public void run() {
								callback.imageLoaded(mbitmap, key);
							}
						});
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return null;
	}

	public Bitmap loadBitmapBookRandoms(Context context,
			final BookStoreRandomInfo b, final ImageCallback callback,
			final int width, final int height) {
		final String key = b.getImageUrl();
		mContext = context;
		if (softCache.containsKey(key)) {
			SoftReference<Bitmap> softReference = softCache.get(key);
			Bitmap bitmap = softReference.get();
			if (bitmap != null) {
				return bitmap;
			}
		}
		executorService.submit(new Runnable() {
			public void run() {
				try {
					final Bitmap mbitmap = banlanceBitmapMap(b.getImageUrl(),
							width, height);
					if (mbitmap != null) {
						softCache.put(key, new SoftReference<Bitmap>(mbitmap));
					}

					if (mbitmap != null) {
						handler.post(new Runnable() {
							public void run() {
								callback.imageLoaded(mbitmap, key);
							}
						});
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return null;
	}

	public Bitmap loadBitmapBookSpecial(Context context,
			final BookStoreSpecialBookInfo b, final ImageCallback callback,
			final int width, final int height) {
		final String key = b.getImageurl();
		mContext = context;
		if (softCache.containsKey(key)) {
			SoftReference<Bitmap> softReference = softCache.get(key);
			Bitmap bitmap = softReference.get();
			if (bitmap != null) {
				return bitmap;
			}
		}
		executorService.submit(new Runnable() {
			public void run() {
				try {
					final Bitmap mbitmap = banlanceBitmapMap(b.getImageurl(),
							width, height);
					if (mbitmap != null) {
						softCache.put(key, new SoftReference<Bitmap>(mbitmap));
					}

					if (mbitmap != null) {
						handler.post(new Runnable() {
							public void run() {
								callback.imageLoaded(mbitmap, key);
							}
						});
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return null;
	}

	/**
	 * Unlike the other book loaders, this one neither reads nor fills softCache, so every call
	 * downloads again.
	 */
	public Bitmap loadBitmaSpecial(Context context, final SpecialBook b,
			final ImageCallback callback, final int width, final int height) {
		final String key = b.imgUrl;
		mContext = context;
		executorService.submit(new Runnable() {
			public void run() {
				try {
					final Bitmap mbitmap = banlanceBitmapMap(b.imgUrl, width,
							height);
					if (mbitmap != null) {
						handler.post(new Runnable() {
							public void run() {
								callback.imageLoaded(mbitmap, key);
							}
						});
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return null;
	}

	/**
	 * Loads any URL without caching and passes the same URL back to the callback as its id.
	 */
	public Bitmap loadBitmapSingle(Context context, final String url,
			final ImageCallback callback, final int width, final int height) {
		final String key = url;
		mContext = context;
		executorService.submit(new Runnable() {
			public void run() {
				try {
					final Bitmap mbitmap = banlanceBitmapMap(url, width, height);
					if (mbitmap != null) {
						handler.post(new Runnable() {
							public void run() {
								callback.imageLoaded(mbitmap, key);
							}
						});
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return null;
	}

	/**
	 * Decodes the downloaded bytes and, when both sizes are positive, scales to exactly that size
	 * with filtering, without keeping the aspect ratio. For example, 300x450 becomes 200x100 when
	 * asked for 200 and 100. Any exception, including the one raised by a null byte array from a
	 * non-200 response, is printed. The method then returns null, or the unscaled bitmap if only
	 * the scaling failed.
	 */
	public Bitmap banlanceBitmapMap(String url, int mWidth, int mHeight) {
		Bitmap bitMap = null;
		try {
			byte[] data = getImage(url);
			int length = data.length;
			bitMap = BitmapFactory.decodeByteArray(data, 0, length);
			if (mWidth > 0 && mHeight > 0) {
				bitMap = Bitmap.createScaledBitmap(bitMap, mWidth, mHeight,
						true);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitMap;
	}

	/**
	 * A path that contains neither the cover base URL nor the channel image prefix gets COVER_URL
	 * prepended. For example, "123.jpg" becomes COVER_URL + "123.jpg".
	 */
	public static byte[] getImage(String path) throws Exception {
		if(!path.contains(COVER_URL)){
			if(!path.contains("http://img.reader.example/channel")){
				path = COVER_URL + path;
			}
				
		}
		
		URL url = new URL(path);
		HttpURLConnection httpURLconnection = (HttpURLConnection) url
				.openConnection();
		try {
			//设置超时时间为6秒
			httpURLconnection.setRequestMethod("GET");
			// Only the read timeout is set; the connection's own default governs the connect
			// phase.
			httpURLconnection.setReadTimeout(6000);

			// Any status other than 200 returns null, which banlanceBitmapMap turns into a null
			// bitmap.
			if (httpURLconnection.getResponseCode() == 200) {
				try (InputStream in = httpURLconnection.getInputStream()) {
					return readStream(in);
				}
			} else {
				return null;
			}
		} finally {
			// Runs on both the success and the failure path, after try-with-resources has closed
			// the stream.
			httpURLconnection.disconnect();
		}
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1, then closes both streams and
	 * returns the collected bytes.
	 */
	public static byte[] readStream(InputStream in) throws Exception {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = in.read(buffer)) != -1) {
			outputStream.write(buffer, 0, len);
		}
		outputStream.close();
		in.close();
		return outputStream.toByteArray();
	}
	
	/**
	 * Drops one URL's entry, so the next cached load for that URL downloads again.
	 */
	public void clearSoftReference(String key){
		softCache.remove(key);
	}
}
