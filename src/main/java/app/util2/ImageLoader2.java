/*
 * Every view-loading method passes its placeholder, corner radius, circle flag and dp sizes to the
 * private request method, which builds one Glide request and binds it to the view. The request is
 * skipped when the context is gone. Observer-based methods deliver a loaded Drawable, or the path
 * of a file downloaded into Glide's disk cache, on the main thread. The bitmap methods decode
 * files, optionally with power-of-two sampling, and write JPEGs to the app's pictures folder.
 * RoundTransformation and CircleTransformation draw the shapes, and their getId values keep
 * differently shaped results apart in Glide's cache.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads pictures from URLs into image views through Glide: center-cropped (whole in a view that wraps it), optionally with
 * rounded corners (a radius in dp) or as a circle, with a placeholder drawable shown while
 * loading and on failure. Sizes given in dp fix the decoded size. Also decodes, downloads and
 * saves bitmaps.
 */
public final class ImageLoader2 {

    /** Result of {@link #saveBitmap(Bitmap, SaveCallback)}: the file path, or a reason. */
    public interface SaveCallback {
        /**
         * In the shown caller, succeed is true exactly when filePath is non-null, and filePath is
         * null on failure.
         */
        void onResult(boolean succeed, String filePath);
    }

    private ImageLoader2() {
    }

    /**
     * Glide.with on a destroyed activity throws, so callers check this first. Contexts that are
     * not activities, such as the application or a service, always count as alive here.
     */
    private static boolean isGone(Context context) {
        return context == null || (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()));
    }

    /**
     * Shape options are checked in a fixed order: circle wins over radius, and radius wins over
     * the wrap_content check. A radius of 0 or less with circle false gives a plain, unshaped
     * load.
     */
    private static void request(Context context, String url, int placeholder, ImageView view,
                                int radiusDp, boolean circle, int widthDp, int heightDp) {
        // Returning here leaves the view untouched, so whatever it showed before stays.
        if (view == null || isGone(context)) return;
        DrawableRequestBuilder<String> builder = Glide.with(context).load(url).dontAnimate();
        // A placeholder of 0 means none; otherwise the same drawable is shown while loading and
        // after a failure.
        if (placeholder != 0) builder = builder.placeholder(placeholder).error(placeholder);
        if (circle) {
            // CenterCrop runs first, so the circle is cut from a bitmap already cropped to the
            // view's size; CircleTransformation then keeps the centred square of the smaller side.
            builder = builder.bitmapTransform(new CenterCrop(context), new CircleTransformation(context));
        } else if (radiusDp > 0) {
            builder = builder.bitmapTransform(new CenterCrop(context), new RoundTransformation(context, radiusDp));
        } else if (view.getLayoutParams() != null && (view.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                || view.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            // Reached only when neither shape applies and either dimension wraps its content, so
            // the whole picture is scaled to fit without cropping. A view with null layout params
            // falls through to centerCrop.
            builder = builder.fitCenter();
        } else {
            builder = builder.centerCrop();
        }
        // Both sizes must be positive, or no override is applied. For example, loadImage(ctx, url,
        // ph, view, 8, 40) calls request with 8, false, 40, 40, giving rounded corners and a
        // 40dp-square decode converted by DensityUtils.dpToPx.
        if (widthDp > 0 && heightDp > 0) {
            builder = builder.override(DensityUtils.dpToPx(context, widthDp), DensityUtils.dpToPx(context, heightDp));
        }
        // Binding to the view lets Glide cancel any earlier request still pending on the same
        // view.
        builder.into(view);
    }

    // ---- plain

    public static void loadImage(Context context, String url, ImageView view) {
        // No placeholder and no shape, so only the view's layout params decide between fitCenter
        // and centerCrop.
        request(context, url, 0, view, 0, false, 0, 0);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView view) {
        request(context, url, placeholder, view, 0, false, 0, 0);
    }

    public static void loadSimple(Context context, String url, ImageView view) {
        request(context, url, 0, view, 0, false, 0, 0);
    }

    public static void loadRecommendCover(Context context, String url, ImageView view) {
        request(context, url, 0, view, 0, false, 0, 0);
    }

    public static void load(Context context, String url, int placeholder, ImageView view) {
        request(context, url, placeholder, view, 0, false, 0, 0);
    }

    public static void loadWithPlaceholder(Context context, String url, int placeholder, ImageView view) {
        request(context, url, placeholder, view, 0, false, 0, 0);
    }

    public static void displayImage(Context context, String url, int placeholder, ImageView view) {
        request(context, url, placeholder, view, 0, false, 0, 0);
    }

    public static void loadCover(Context context, String url, int placeholder, ImageView view) {
        request(context, url, placeholder, view, 0, false, 0, 0);
    }

    // ---- rounded corners, radius in dp

    public static void loadImage(Context context, String url, int placeholder, ImageView view, int radiusDp) {
        // A radiusDp of 0 makes this behave exactly like the plain four-argument loadImage.
        request(context, url, placeholder, view, radiusDp, false, 0, 0);
    }

    public static void loadImageWithRadius(Context context, String url, ImageView view, int radiusDp) {
        request(context, url, 0, view, radiusDp, false, 0, 0);
    }

    public static void displayImage(Context context, String url, int placeholder, ImageView view, int radiusDp) {
        request(context, url, placeholder, view, radiusDp, false, 0, 0);
    }

    public static void displayImageWithRadius(Context context, String url, int placeholder, ImageView view, int radiusDp) {
        request(context, url, placeholder, view, radiusDp, false, 0, 0);
    }

    public static void loadCover(Context context, String url, int placeholder, ImageView view, int radiusDp) {
        request(context, url, placeholder, view, radiusDp, false, 0, 0);
    }

    public static void loadRounded(Context context, String url, int placeholder, ImageView view, int radiusDp) {
        request(context, url, placeholder, view, radiusDp, false, 0, 0);
    }

    public static void loadRoundedImage(Context context, String url, int placeholder, ImageView view, int radiusDp) {
        request(context, url, placeholder, view, radiusDp, false, 0, 0);
    }

    public static void loadRoundImage(Context context, String url, int placeholder, ImageView view, int radiusDp) {
        request(context, url, placeholder, view, radiusDp, false, 0, 0);
    }

    // ---- rounded corners at a fixed size in dp (a square when only one size is given)

    public static void loadImage(Context context, String url, int placeholder, ImageView view, int radiusDp, int sizeDp) {
        // One size is used for both width and height, so the decoded image is square; a sizeDp of
        // 0 drops the override but keeps the radius.
        request(context, url, placeholder, view, radiusDp, false, sizeDp, sizeDp);
    }

    public static void loadImageSized(Context context, String url, int placeholder, ImageView view, int radiusDp, int sizeDp) {
        request(context, url, placeholder, view, radiusDp, false, sizeDp, sizeDp);
    }

    public static void loadRoundedImageSized(Context context, String url, int placeholder, ImageView view, int radiusDp, int sizeDp) {
        request(context, url, placeholder, view, radiusDp, false, sizeDp, sizeDp);
    }

    public static void loadAlbumCover(Context context, String url, int placeholder, ImageView view, int radiusDp, int sizeDp) {
        request(context, url, placeholder, view, radiusDp, false, sizeDp, sizeDp);
    }

    public static void loadAlbumCover(Context context, String url, int placeholder, ImageView view, int radiusDp, int widthDp, int heightDp) {
        // If either dimension is 0 or less, request skips the override entirely but still applies
        // the rounded corners.
        request(context, url, placeholder, view, radiusDp, false, widthDp, heightDp);
    }

    public static void loadBookCover(Context context, String url, int placeholder, ImageView view, int radiusDp, int widthDp, int heightDp) {
        request(context, url, placeholder, view, radiusDp, false, widthDp, heightDp);
    }

    public static void loadRoundImage(Context context, String url, int placeholder, ImageView view, int radiusDp, int widthDp, int heightDp) {
        request(context, url, placeholder, view, radiusDp, false, widthDp, heightDp);
    }

    // ---- circles

    public static void loadAvatar(Context context, String url, int placeholder, ImageView view) {
        // The circle flag makes request ignore the radius. The placeholder also stands in for a
        // failed load.
        request(context, url, placeholder, view, 0, true, 0, 0);
    }

    public static void displayAvatar(Context context, String url, ImageView view) {
        request(context, url, 0, view, 0, true, 0, 0);
    }

    // ---- drawables and files

    /** Loads the picture at {@code url} and hands it to the observer on the main thread. */
    public static void loadImage(Context context, String url, final Observer<Drawable> observer) {
        // When the context is gone, the method returns without calling the observer at all.
        if (isGone(context)) return;
        Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // Glide calls the target on the main thread, so the observer receives onNext
                // followed by onComplete there.
                observer.onNext(resource);
                observer.onComplete();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A null exception from Glide is replaced with one naming the URL, so onError
                // always receives a non-null throwable.
                observer.onError(e != null ? e : new Exception("image load failed: " + url));
            }
        });
    }

    public static void loadDrawable(Context context, String url, Observer<Drawable> observer) {
        loadImage(context, url, observer);
    }

    /** Downloads the picture at {@code url} into Glide's disk cache and hands on the file's path. */
    public static void downloadImage(Context context, final String url, Observer<String> observer) {
        // The application context keeps the background download from holding an activity and ties
        // the request to no screen's lifecycle.
        final Context appContext = context.getApplicationContext();
        // The blocking get() waits for the file, which is why the callable runs on the io
        // scheduler. The path, or any exception, reaches the observer on the main thread.
        Observable.fromCallable(() -> Glide.with(appContext).load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get().getAbsolutePath())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** Decodes the picture file at {@code path}; null when it can't be read. */
    public static Bitmap loadBitmap(String path) {
        // A null or empty path returns null without touching the file system.
        if (TextUtils.isEmpty(path)) return null;
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeBitmap(String path) {
        return loadBitmap(path);
    }

    /** Decodes the picture file at {@code path}, sampled down to about the given size. */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while the halved image would still meet both requested sizes. For
        // 4000x3000 with a request of 1000x700: sample 1 to 2, since 2000 and 1500 are large
        // enough; 2 to 4, since 1000 and 750 are; at 4, 500 is below 1000, so it stops. Decoding
        // at 4 gives 1000x750, never smaller than requested.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Saves the bitmap as a JPEG in the app's pictures folder; returns its path, or null. */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        Context context = AppContext.getAppContext();
        // getExternalFilesDir returns null when external storage is unavailable, so the fallback
        // is a pictures folder in internal storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), "pictures");
        if (!dir.exists() && !dir.mkdirs()) return null;
        // The file name comes from the current time in milliseconds.
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on both paths; any exception is logged and turned
        // into a null return.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.error(e);
            return null;
        }
    }

    public static void saveBitmap(Bitmap bitmap, SaveCallback callback) {
        String path = saveBitmap(bitmap);
        // The callback may be null. It runs synchronously on the caller's thread once the save has
        // finished.
        if (callback != null) callback.onResult(path != null, path);
    }

    // ---- transformations

    private static final class RoundTransformation extends BitmapTransformation {
        /**
         * The radius is in pixels, converted once from dp, and also feeds getId.
         */
        private final float radius;

        RoundTransformation(Context context, int radiusDp) {
            super(context);
            radius = DensityUtils.dpToPx(context, radiusDp);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The output has the source's size rather than outWidth x outHeight, because
            // CenterCrop has already sized the source in request. A pooled bitmap is reused when
            // one fits; otherwise a new one is created.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The CLAMP shader paints source pixels at their own coordinates. The rounded
            // rectangle covers the whole bitmap, so only the cut-off corners stay transparent.
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so results with different radii are cached separately.
            return "ImageLoader2.Round" + radius;
        }
    }

    private static final class CircleTransformation extends BitmapTransformation {
        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Using the shorter side keeps the circle inside the picture.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // The shift centres the square crop. For a 300x200 source, size is 200 and the shift
            // is (-50, 0), so columns 50 to 249 are drawn.
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id is constant because this shape takes no parameters.
            return "ImageLoader2.Circle";
        }
    }
}
