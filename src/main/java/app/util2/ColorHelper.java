package app.util2;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.ixneren.reader.ReaderApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

/**
 * Color helper methods.
 */
public class ColorHelper {

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 0.0 will return {@code color1}, 0.5 will give an even blend,
     *              1.0 will return {@code color2}.
     */
    @ColorInt
    public static int blendColors(@ColorInt int color1, @ColorInt int color2,
                                  @FloatRange(from = 0.0, to = 1.0) float ratio) {
        final float inverseRatio = 1 - ratio;
        final float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
        final float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
        final float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);
        final float a = (Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * ratio);
        // Each channel is truncated toward zero. For red 200 and 100 at ratio 0.25: 200*0.75 +
        // 100*0.25 = 175.
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * 两种色值混合
     *
     * @param start 起始色值
     * @param end   结束色值
     * @param ratio 混合比例，取值{0f，1f}
     * @return 混合后的色值
     */
    public static int blendColorsHex(int start, int end, float ratio) {
        int rgb1 = start;
        int rgb2 = end;

        // Integer.toHexString drops leading zeros. blendHexStrings needs exactly 8 hex digits, so
        // both colors must have alpha of at least 0x10: 0xFF336699 gives "#ff336699".
        return Color.parseColor(blendHexStrings("#" + Integer.toHexString(rgb1), "#" + Integer.toHexString(rgb2), ratio));
    }

    /**
     * Expects "#" followed by 8 hex digits and blends them per byte position; output keeps the
     * same order. "#ff000000" and "#ff0000ff" at 0.5 give "#ff00007f", since 255*0.5 = 127.5
     * truncates to 127.
     */
    public static String blendHexStrings(String start, String end, float ratio) {
        int[] startColor = new int[4];
        int[] endColor = new int[4];
        int[] midColor = new int[4];

        // 跳过开头的 #
        start = start.substring(1);
        end = end.substring(1);

        startColor[0] = Integer.parseInt(start.substring(0, 2), 16);
        startColor[1] = Integer.parseInt(start.substring(2, 4), 16);
        startColor[2] = Integer.parseInt(start.substring(4, 6), 16);
        startColor[3] = Integer.parseInt(start.substring(6), 16);

        endColor[0] = Integer.parseInt(end.substring(0, 2), 16);
        endColor[1] = Integer.parseInt(end.substring(2, 4), 16);
        endColor[2] = Integer.parseInt(end.substring(4, 6), 16);
        endColor[3] = Integer.parseInt(end.substring(6), 16);

        for (int i = 0; i < 4; i++) {
            midColor[i] = (int) (startColor[i] + (endColor[i] - startColor[i]) * ratio);
        }

        return "#" + toHexByte(midColor[0])
                + toHexByte(midColor[1])
                + toHexByte(midColor[2])
                + toHexByte(midColor[3]);
    }

    /**
     * Pads to two digits for 0..255, so 10 gives "0a".
     */
    public static String toHexByte(int v) {
        String s = Integer.toHexString(v);
        if (s.length() == 1) s = "0" + s;
        return s;
    }


    // Marker for the brightness mode constants below
    @Retention(RetentionPolicy.SOURCE)
    public @interface ColorAnnotation {
    }

    /**
     * The palette or color is light.
     */
    public static final int MODE_LIGHT = 0;

    /**
     * The palette or color is dark.
     */
    public static final int MODE_DARK = 1;

    /**
     * The brightness could not be determined.
     */
    public static final int MODE_AUTO = 2;

    @ColorInt
    public static int getColorRes(@ColorRes int color) {
        Resources resources = ReaderApplication.getInstance().getResources();
        return resources.getColor(color);
    }

    /**
     * Not zero-padded: 0x00FF0000 gives "#ff0000".
     */
    public static String toHexColorString(@ColorInt int color) {
        return "#" + Integer.toHexString(color);
    }

    public static Drawable getDrawableRes(@DrawableRes int color) {
        Resources resources = ReaderApplication.getInstance().getResources();
        return resources.getDrawable(color);
    }

    /**
     * 获取Palette的亮度
     *
     * @param palette 调色板
     */
    public static int getPaletteBrightness(Palette palette) {
        // A null palette, or one without swatches, gives MODE_AUTO.
        Palette.Swatch targetSwatch = getDominantSwatch(palette);
        if (targetSwatch == null) {
            return ColorHelper.MODE_AUTO;
        }

        final float[] hsl = targetSwatch.getHsl();
        return isHslDark(hsl) ? ColorHelper.MODE_DARK : ColorHelper.MODE_LIGHT;
    }

    @Nullable
    public static Palette.Swatch getDominantSwatch(Palette palette) {
        // Picks the swatch with the largest d(). On ties the earlier one stays. Returns null for a
        // null or empty palette.
        int maxPopulation = 0;
        Palette.Swatch dominantSwatch = null;
        if (palette != null) {
            for (int i = 0, count = palette.getSwatches().size(); i < count; i++) {
                Palette.Swatch swatch = palette.getSwatches().get(i);
                if ((dominantSwatch == null) || (swatch.getPopulation() > maxPopulation)) {
                    dominantSwatch = swatch;
                    maxPopulation = swatch.getPopulation();
                }
            }
        }
        return dominantSwatch;
    }

    /**
     * Returns the resolved color for the given color resource.
     */
    public static int resolveColorAttr(@ColorRes int attrResId) {
        // A non-zero result from checkResourceId is resolved through getColor; zero falls back
        // to reading attrResId as a plain color resource.
        int resId = SkinCompatHelper.checkResourceId(attrResId);

        if (resId != 0) {
            return SkinCompatResources.getColor(ReaderApplication.getInstance(), resId);
        } else {
            return ReaderApplication.getInstance().getResources().getColor(attrResId);
        }
    }

    /**
     * 判断Bitmap是否是深色，无法取色时读取指定像素点的颜色
     *
     * @param bitmap 位图
     * @param x      x座标
     * @param y      y座标
     * @return 是否是深色
     */
    public static boolean isBitmapDarkAt(@NonNull Bitmap bitmap, int x, int y) {
        Palette palette = Palette.from(bitmap)
                .maximumColorCount(3)
                .generate();
        // Without swatches the single pixel at (x, y) decides, and getPixel throws if that point
        // is outside the bitmap.
        if (palette == null || palette.getSwatches().size() <= 0) {
            return isColorDark(bitmap.getPixel(x, y));
        }
        return getPaletteBrightness(palette) == MODE_DARK;
    }

    /**
     * 读取Bitmap中间的颜色值 是否是深色
     *
     * @param bitmap 位图
     */
    public static boolean isBitmapDark(@NonNull Bitmap bitmap) {
        // For a 100x50 bitmap the point sampled is (50, 25).
        int x = bitmap.getWidth() / 2;
        int y = bitmap.getHeight() / 2;
        return isBitmapDarkAt(bitmap, x, y);
    }

    public static boolean isColorDark(@ColorInt int colorAttr) {
        final float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(colorAttr, hsl);
        return isHslDark(hsl);
    }

    /**
     * A third component below 0.5 counts as dark; exactly 0.5 counts as light.
     */
    public static boolean isHslDark(float[] hsl) {
        return hsl[2] < 0.5f;
    }

    public static int withAlphaFactor(@ColorInt final int color, @FloatRange(from = 0.0, to = 1.0) final float alphaFactor) {
        // The product is truncated: factor 0.5 gives alpha 127.
        return withAlpha(color, (int) (255f * alphaFactor));
    }

    /**
     * Sets the alpha component of {@code color} to be {@code alpha}.
     */
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 0xFF) int alpha) {
        // Clears the old alpha byte before setting the new one, so alpha must lie in 0..255.
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /**
     * Adjusts the lightness of {@code color} by {@code ratio}, depending on whether it is dark.
     */
    @ColorInt
    public static int adjustLightness(@ColorInt int color, @FloatRange(from = 0.0, to = 1.0) float ratio) {
        // Dark colors get darker and light colors get lighter.
        boolean isDark = isColorDark(color);
        return shiftLightness(color, isDark, ratio);
    }

    @ColorInt
    public static int shiftLightness(@ColorInt final int color,
                                     final boolean isDark,
                                     @FloatRange(from = 0.0, to = 1.0) final float ratio) {
        final float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
        // Lightness is scaled by (1 - ratio) for dark colors and (1 + ratio) for light ones. For
        // lightness 0.8 at ratio 0.5 that gives 1.2, which MathUtils.clamp with 0F and 1F brings
        // back to 1.
        final float alpha = isDark ? 1 - ratio : 1 + ratio;
        // We adjust the HSL's lightness component
        hsl[2] = MathUtils.clamp(0F, 1F, hsl[2] * alpha);
        return androidx.core.graphics.ColorUtils.HSLToColor(hsl);
    }

}
