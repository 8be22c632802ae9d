package lib.reader.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.util2.ImageLoader2;

import io.reactivex.Observer;

/**
 * Loads a picture as a drawable, under the name that the horn screens use; the work is
 * {@link ImageLoader2}'s.
 */
public final class ImageLoadUtils {

    private ImageLoadUtils() {
    }

    public static void loadDrawable(Context context, String url, Observer<Drawable> observer) {
        ImageLoader2.loadDrawable(context, url, observer);
    }
}
