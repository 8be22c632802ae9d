package app.util2;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colours and drawables of the app's resources, and colour blending.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int getColorRes(int colorId) {
        return ContextCompat.getColor(AppContext.getAppContext(), colorId);
    }

    /** The drawable with its bounds set to its own size, ready for compound drawables. */
    public static Drawable getDrawableRes(int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(AppContext.getAppContext(), drawableId);
        if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /** The colour {@code ratio} of the way from {@code from} to {@code to}. */
    public static int blendColorsHex(int from, int to, float ratio) {
        return androidx.core.graphics.ColorUtils.blendARGB(from, to, ratio);
    }
}
