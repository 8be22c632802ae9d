/*
 * Produces bitmap effects for views: a circular crop, a blurred and optionally tinted band of an
 * image, and a cross-fade of a view's background to that band. fadeBackground calls blurRegion,
 * which cuts a region with Bitmap.createBitmap and hands it to stackBlur with radius 25. stackBlur
 * and stackBlurCopy hold the same two-pass stack blur: a horizontal pass writes each pixel's
 * blurred red, green and blue into separate arrays, then a vertical pass reads those arrays and
 * writes the final colors back into the pixel array, keeping each pixel's original alpha. Every
 * buffer is local, so no state is shared between calls.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

/**
 * Bitmap effect helpers.
 */
public class ImageEffects {

    /**
     * Crop a bitmap into a circle of the given fill color.
     */
    public static Bitmap cropCircle(Bitmap source, int fillColor) {
        if (source == null) {
            return null;
        }
        // The output is a square as wide as the shorter side; a 300x200 source gives 200x200, and
        // only its top-left 200x200 area is used because the same rect serves as source and
        // destination.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, size, size);
        paint.setAntiAlias(true);
        paint.setColor(fillColor);
        // Integer halves: for size 200 the circle is centered at (100,100) with radius 100, and
        // for an odd size such as 201 the center and radius are both 100.
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);
        // SRC_ATOP draws the source only where the circle already has pixels, so the corners stay
        // transparent and the fill color shows through wherever the source is transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, rect, rect, paint);
        return result;
    }

    /**
     * Blur a vertical strip/region of a bitmap and optionally tint it.
     */
    public static Bitmap blurRegion(Bitmap source, int tintColor, boolean fullWidth) {
        // With fullWidth the region is the full width and the middle three fifths of the height:
        // for a height of 1000 it starts at row 200 and is 600 rows tall, ending at row 799.
        int startY = source.getHeight() / 5;
        int regionWidth = source.getWidth();
        int regionHeight = source.getHeight() * 3 / 5;
        if (!fullWidth) {
            // Otherwise a source taller than 200 gives a fixed 120-row band starting at row 40,
            // and the width is capped at 200: a 500x800 source gives a 200x120 region at (0,40).
            // Sources up to 200 tall fall back to the three-fifths band.
            startY = source.getHeight() > 200 ? 40 : source.getHeight() / 5;
            regionWidth = source.getWidth() > 200 ? 200 : source.getWidth();
            regionHeight = source.getHeight() > 200 ? 120 : source.getHeight() * 3 / 5;
        }
        // Both branches keep startY + regionHeight within the source height (40 + 120 = 160 for
        // tall sources, h/5 + 3h/5 for short ones), as createBitmap requires.
        Bitmap region = Bitmap.createBitmap(source, 0, startY, regionWidth, regionHeight);
        // inPlace is false, so the blur runs on a mutable copy of the cut region.
        Bitmap blurred = stackBlur(region, 25, false);
        // -1 means no tint; since -1 is the int value of opaque white, that color is never applied
        // as a tint.
        if (tintColor == -1) {
            return blurred;
        }
        Canvas canvas = new Canvas(blurred);
        Paint paint = new Paint();
        paint.setColor(tintColor);
        // The rectangle is drawn over the blurred image with the paint's default blending, so the
        // tint's alpha decides how much of the blur still shows, and an opaque color covers it
        // completely.
        canvas.drawRect(new Rect(0, 0, blurred.getWidth(), blurred.getHeight()), paint);
        return blurred;
    }

    /**
     * Stack blur; works on the given bitmap when inPlace is true, otherwise on a copy.
     * Returns null for a radius below 1.
     */
    public static Bitmap stackBlur(Bitmap bitmap, int radius, boolean inPlace) {
        // The copy is made mutable (second argument true) because setPixels at the end writes into
        // result.
        Bitmap result = inPlace ? bitmap : bitmap.copy(bitmap.getConfig(), true);
        if (radius < 1) {
            return null;
        }

        int width = result.getWidth();
        int height = result.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        // Pixels are packed ARGB ints in row-major order, so pixel (x, y) sits at index y * width
        // + x.
        result.getPixels(pixels, 0, width, 0, 0, width, height);

        int maxX = width - 1;
        int maxY = height - 1;
        // Each window covers radius pixels on both sides of the center plus the center itself;
        // radius 25 gives a window 51 pixels wide.
        int windowSize = radius + radius + 1;
        int[] r = new int[pixelCount];
        int[] g = new int[pixelCount];
        int[] b = new int[pixelCount];
        // Caches the clamped index of the incoming pixel for each column, then for each row; it is
        // sized to the longer side because the horizontal pass indexes it by x and the vertical
        // pass by y.
        int[] x = new int[Math.max(width, height)];

        // The triangle weights radius+1-|i| over the window add up to (radius+1)^2, which is what
        // this computes: (51 + 1) >> 1 = 26, squared to 676 for radius 25.
        int divisorSquared = (windowSize + 1) >> 1;
        divisorSquared *= divisorSquared;
        int lookupSize = divisorSquared * 256;
        int[] dv = new int[lookupSize];
        // Lookup table that turns a weighted channel sum into its average. A sum is at most 255 *
        // divisorSquared, which is below lookupSize, so every index is in range: for radius 25 the
        // largest sum is 172380 and the table has 173056 entries.
        for (int i = 0; i < lookupSize; i++) {
            dv[i] = i / divisorSquared;
        }

        // Circular buffer holding the red, green and blue of the pixels currently inside the
        // window.
        int[][] stack = new int[windowSize][3];

        int yw = 0;
        int yi = 0;
        int p = 0;
        int rsum = 0;
        int gsum = 0;
        int bsum = 0;
        int routsum = 0;
        int goutsum = 0;
        int boutsum = 0;
        int rinsum = 0;
        int ginsum = 0;
        int binsum = 0;
        // Horizontal pass, one row at a time; yi walks every pixel in row order and yw is the
        // index of the current row's first pixel.
        for (int y = 0; y < height; y++) {
            // The sums restart for each row: rsum is the weighted window total, outsum totals the
            // center and left half, and insum totals the right half.
            rsum = gsum = bsum = routsum = goutsum = boutsum = rinsum = ginsum = binsum = 0;

            for (int xx = -radius; xx <= radius; xx++) {
                // Positions left of 0 or right of maxX are clamped, so edge pixels are repeated to
                // fill the window at the borders.
                p = pixels[yi + Math.min(maxX, Math.max(xx, 0))];
                stack[xx + radius][0] = (p & 0xFF0000) >> 16;
                stack[xx + radius][1] = (p & 0x00FF00) >> 8;
                stack[xx + radius][2] = p & 0x0000FF;
                // The weight is radius+1 at the center and falls by one per step away from it:
                // with radius 2 the weights are 1,2,3,2,1.
                int rbs = (radius + 1) - Math.abs(xx);
                rsum += stack[xx + radius][0] * rbs;
                gsum += stack[xx + radius][1] * rbs;
                bsum += stack[xx + radius][2] * rbs;
                // Pixels right of the center go into the incoming half; the center and the pixels
                // left of it go into the outgoing half.
                if (xx > 0) {
                    rinsum += stack[xx + radius][0];
                    ginsum += stack[xx + radius][1];
                    binsum += stack[xx + radius][2];
                } else {
                    routsum += stack[xx + radius][0];
                    goutsum += stack[xx + radius][1];
                    boutsum += stack[xx + radius][2];
                }
            }

            for (int xx = 0, stackpointer = radius; xx < width; xx++) {
                // The average for the current pixel is stored before the window moves on.
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];

                // Moving one step right lowers the weight of every outgoing-half pixel by one, so
                // subtracting outsum updates the weighted total.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;

                stackpointer %= windowSize;
                // the slot leaving the window is refilled with the incoming pixel
                int stackStart = (stackpointer - radius + windowSize) % windowSize;

                // The leftmost pixel is leaving the window, so its values come out of the outgoing
                // total.
                routsum -= stack[stackStart][0];
                goutsum -= stack[stackStart][1];
                boutsum -= stack[stackStart][2];

                // The incoming column depends only on xx, so it is computed during the first row
                // and reused for every later row; near the right edge it is clamped to maxX.
                if (y == 0) {
                    x[xx] = Math.min(xx + radius + 1, maxX);
                }
                p = pixels[yw + x[xx]];

                stack[stackStart][0] = (p & 0xFF0000) >> 16;
                stack[stackStart][1] = (p & 0x00FF00) >> 8;
                stack[stackStart][2] = p & 0x0000FF;

                rinsum += stack[stackStart][0];
                ginsum += stack[stackStart][1];
                binsum += stack[stackStart][2];

                // The new pixel enters with weight 1 and every incoming-half pixel gains one,
                // which adding insum accounts for.
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                // The center moves one step, and the pixel that becomes the center moves from the
                // incoming total to the outgoing total.
                stackpointer = (stackpointer + 1) % windowSize;
                routsum += stack[stackpointer % windowSize][0];
                goutsum += stack[stackpointer % windowSize][1];
                boutsum += stack[stackpointer % windowSize][2];

                rinsum -= stack[stackpointer % windowSize][0];
                ginsum -= stack[stackpointer % windowSize][1];
                binsum -= stack[stackpointer % windowSize][2];

                yi++;
            }
            yw += width;
        }

        // Vertical pass, one column at a time, over the horizontally blurred channels in r, g and
        // b.
        for (int xx = 0; xx < width; xx++) {
            rsum = gsum = bsum = routsum = goutsum = boutsum = rinsum = ginsum = binsum = 0;
            // yp starts radius rows above the top; Math.max(0, yp) clamps those rows to row 0,
            // repeating the top edge.
            int yp = -radius * width;
            for (int y = -radius; y <= radius; y++) {
                int index = xx + Math.max(0, yp);
                stack[y + radius][0] = r[index];
                stack[y + radius][1] = g[index];
                stack[y + radius][2] = b[index];

                int rbs = (radius + 1) - Math.abs(y);
                rsum += r[index] * rbs;
                gsum += g[index] * rbs;
                bsum += b[index] * rbs;

                if (y > 0) {
                    rinsum += stack[y + radius][0];
                    ginsum += stack[y + radius][1];
                    binsum += stack[y + radius][2];
                } else {
                    routsum += stack[y + radius][0];
                    goutsum += stack[y + radius][1];
                    boutsum += stack[y + radius][2];
                }

                // yp stops advancing once y reaches maxY, so for an image shorter than the window
                // the bottom row is repeated.
                if (y < maxY) {
                    yp += width;
                }
            }
            int stackpointer = radius;
            yi = xx;
            for (int y = 0; y < height; y++) {
                // Keeps the alpha byte of the original pixel and replaces red, green and blue with
                // the blurred averages.
                pixels[yi] = (pixels[yi] & 0xFF000000)
                        | (dv[rsum] << 16)
                        | (dv[gsum] << 8)
                        | dv[bsum];

                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                stackpointer %= windowSize;
                int stackStart = (stackpointer - radius + windowSize) % windowSize;

                routsum -= stack[stackStart][0];
                goutsum -= stack[stackStart][1];
                boutsum -= stack[stackStart][2];

                if (xx == 0) {
                    // Stored as a row offset (row times width) so that adding xx gives the
                    // incoming index; it is computed for the first column, reused for the rest,
                    // and clamped to the last row.
                    x[y] = Math.min(y + radius + 1, maxY) * width;
                }
                p = xx + x[y];

                stack[stackStart][0] = r[p];
                stack[stackStart][1] = g[p];
                stack[stackStart][2] = b[p];

                rinsum += stack[stackStart][0];
                ginsum += stack[stackStart][1];
                binsum += stack[stackStart][2];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                stackpointer = (stackpointer + 1) % windowSize;
                routsum += stack[stackpointer][0];
                goutsum += stack[stackpointer][1];
                boutsum += stack[stackpointer][2];

                rinsum -= stack[stackpointer][0];
                ginsum -= stack[stackpointer][1];
                binsum -= stack[stackpointer][2];

                yi += width;
            }
        }

        // Writes the blurred pixels into result; when inPlace is true, that is the caller's
        // bitmap.
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Stack blur on a copy of the source bitmap. Returns null for a radius below 1.
     */
    public static Bitmap stackBlurCopy(Context context, Bitmap source, int radius) {
        // Runs the same two-pass blur as stackBlur with inPlace false, so source is only read and
        // a new mutable bitmap is returned.
        Bitmap result = source.copy(source.getConfig(), true);

        if (radius < 1) {
            return null;
        }

        int width = result.getWidth();
        int height = result.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        result.getPixels(pixels, 0, width, 0, 0, width, height);

        int maxX = width - 1;
        int maxY = height - 1;
        int windowSize = radius + radius + 1;
        int[] r = new int[pixelCount];
        int[] g = new int[pixelCount];
        int[] b = new int[pixelCount];
        int[] x = new int[Math.max(width, height)];

        int divisorSquared = (windowSize + 1) >> 1;
        divisorSquared *= divisorSquared;
        int lookupSize = divisorSquared * 256;
        int[] dv = new int[lookupSize];
        for (int i = 0; i < lookupSize; i++) {
            dv[i] = i / divisorSquared;
        }

        int[][] stack = new int[windowSize][3];

        int yw = 0;
        int yi = 0;
        int p = 0;
        int rsum = 0;
        int gsum = 0;
        int bsum = 0;
        int routsum = 0;
        int goutsum = 0;
        int boutsum = 0;
        int rinsum = 0;
        int ginsum = 0;
        int binsum = 0;
        for (int y = 0; y < height; y++) {
            rsum = gsum = bsum = routsum = goutsum = boutsum = rinsum = ginsum = binsum = 0;

            for (int xx = -radius; xx <= radius; xx++) {
                p = pixels[yi + Math.min(maxX, Math.max(xx, 0))];
                stack[xx + radius][0] = (p & 0xFF0000) >> 16;
                stack[xx + radius][1] = (p & 0x00FF00) >> 8;
                stack[xx + radius][2] = p & 0x0000FF;
                int rbs = (radius + 1) - Math.abs(xx);
                rsum += stack[xx + radius][0] * rbs;
                gsum += stack[xx + radius][1] * rbs;
                bsum += stack[xx + radius][2] * rbs;
                if (xx > 0) {
                    rinsum += stack[xx + radius][0];
                    ginsum += stack[xx + radius][1];
                    binsum += stack[xx + radius][2];
                } else {
                    routsum += stack[xx + radius][0];
                    goutsum += stack[xx + radius][1];
                    boutsum += stack[xx + radius][2];
                }
            }

            for (int xx = 0, stackpointer = radius; xx < width; xx++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];

                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;

                stackpointer %= windowSize;
                // the slot leaving the window is refilled with the incoming pixel
                int stackStart = (stackpointer - radius + windowSize) % windowSize;

                routsum -= stack[stackStart][0];
                goutsum -= stack[stackStart][1];
                boutsum -= stack[stackStart][2];

                if (y == 0) {
                    x[xx] = Math.min(xx + radius + 1, maxX);
                }
                p = pixels[yw + x[xx]];

                stack[stackStart][0] = (p & 0xFF0000) >> 16;
                stack[stackStart][1] = (p & 0x00FF00) >> 8;
                stack[stackStart][2] = p & 0x0000FF;

                rinsum += stack[stackStart][0];
                ginsum += stack[stackStart][1];
                binsum += stack[stackStart][2];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                stackpointer = (stackpointer + 1) % windowSize;
                routsum += stack[stackpointer % windowSize][0];
                goutsum += stack[stackpointer % windowSize][1];
                boutsum += stack[stackpointer % windowSize][2];

                rinsum -= stack[stackpointer % windowSize][0];
                ginsum -= stack[stackpointer % windowSize][1];
                binsum -= stack[stackpointer % windowSize][2];

                yi++;
            }
            yw += width;
        }

        for (int xx = 0; xx < width; xx++) {
            rsum = gsum = bsum = routsum = goutsum = boutsum = rinsum = ginsum = binsum = 0;
            int yp = -radius * width;
            for (int y = -radius; y <= radius; y++) {
                int index = xx + Math.max(0, yp);
                stack[y + radius][0] = r[index];
                stack[y + radius][1] = g[index];
                stack[y + radius][2] = b[index];

                int rbs = (radius + 1) - Math.abs(y);
                rsum += r[index] * rbs;
                gsum += g[index] * rbs;
                bsum += b[index] * rbs;

                if (y > 0) {
                    rinsum += stack[y + radius][0];
                    ginsum += stack[y + radius][1];
                    binsum += stack[y + radius][2];
                } else {
                    routsum += stack[y + radius][0];
                    goutsum += stack[y + radius][1];
                    boutsum += stack[y + radius][2];
                }

                if (y < maxY) {
                    yp += width;
                }
            }
            int stackpointer = radius;
            yi = xx;
            for (int y = 0; y < height; y++) {
                // As in stackBlur, the original alpha is kept and only the color channels are
                // replaced.
                pixels[yi] = (pixels[yi] & 0xFF000000)
                        | (dv[rsum] << 16)
                        | (dv[gsum] << 8)
                        | dv[bsum];

                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                stackpointer %= windowSize;
                int stackStart = (stackpointer - radius + windowSize) % windowSize;

                routsum -= stack[stackStart][0];
                goutsum -= stack[stackStart][1];
                boutsum -= stack[stackStart][2];

                if (xx == 0) {
                    x[y] = Math.min(y + radius + 1, maxY) * width;
                }
                p = xx + x[y];

                stack[stackStart][0] = r[p];
                stack[stackStart][1] = g[p];
                stack[stackStart][2] = b[p];

                rinsum += stack[stackStart][0];
                ginsum += stack[stackStart][1];
                binsum += stack[stackStart][2];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                stackpointer = (stackpointer + 1) % windowSize;
                routsum += stack[stackpointer][0];
                goutsum += stack[stackpointer][1];
                boutsum += stack[stackpointer][2];

                rinsum -= stack[stackpointer][0];
                ginsum -= stack[stackpointer][1];
                binsum -= stack[stackpointer][2];

                yi += width;
            }
        }

        result.setPixels(pixels, 0, width, 0, 0, width, height);

        return result;
    }

    /**
     * Cross-fade the view's current background to a blurred region of the given bitmap.
     */
    public static void fadeBackground(Context context, Bitmap source, View targetView, boolean fullWidth) {
        // The current background becomes the first layer and the untinted blurred region the
        // second; startTransition(1200) fades from one to the other over 1200 milliseconds.
        android.graphics.drawable.Drawable antDrawable = targetView.getBackground();
        android.graphics.drawable.BitmapDrawable welcomeMsgBitmapDrawable = new android.graphics.drawable.BitmapDrawable(context.getResources(), blurRegion(source, -1, fullWidth));
        TransitionDrawable fadeInWelcomeBg = new TransitionDrawable(
                new android.graphics.drawable.Drawable[]{
                        antDrawable,
                        welcomeMsgBitmapDrawable});
        targetView.setBackgroundDrawable(fadeInWelcomeBg);
        fadeInWelcomeBg.startTransition(1200);
    }
}
