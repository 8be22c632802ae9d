package app.core.base.util;

import android.graphics.Bitmap;

/**
 * Shrinks a picture for a notification, whose views carry their bitmaps across processes: the
 * picture is halved until it takes at most {@code maxKb} kilobytes, as long as its shorter side
 * stays at least {@code minSide} pixels.
 */
public final class BitmapScaler {

    private BitmapScaler() {
    }

    public static Bitmap scale(Bitmap source, int maxKb, int minSide) {
        if (source == null) return null;
        Bitmap result = source;
        while (result.getByteCount() > maxKb * 1024
                && Math.min(result.getWidth(), result.getHeight()) / 2 >= minSide) {
            result = Bitmap.createScaledBitmap(result, result.getWidth() / 2, result.getHeight() / 2, true);
        }
        return result;
    }
}
