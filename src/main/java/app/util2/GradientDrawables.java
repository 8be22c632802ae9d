package app.util2;

import android.graphics.drawable.GradientDrawable;

/**
 * Gradients of one colour.
 */
public final class GradientDrawables {

    private GradientDrawables() {
    }

    /** Top to bottom, the colour from {@code topAlphaPercent} to {@code bottomAlphaPercent} opacity. */
    public static GradientDrawable createGradientDrawable(int color, int topAlphaPercent, int bottomAlphaPercent) {
        int rgb = color & 0x00ffffff;
        int top = rgb | (Math.round(255 * topAlphaPercent / 100f) << 24);
        int bottom = rgb | (Math.round(255 * bottomAlphaPercent / 100f) << 24);
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{top, bottom});
    }
}
