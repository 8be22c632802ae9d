/*
 * Rounds selected corners of a bitmap by drawing an opaque mask into a new transparent ARGB bitmap
 * and then compositing the source through that mask. The flag constants are bit masks combined
 * with |. roundCorners uses them to choose which corners of the fully rounded mask the four corner
 * helpers square off again.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class CornerUtils {

    public static final int NONE = 0x00;
    public static final int TOP_LEFT = 0x01;
    public static final int TOP_RIGHT = 0x02;
    public static final int BOTTOM_LEFT = 0x04;
    public static final int BOTTOM_RIGHT = 0x08;
    /**
     * NONE is zero, so ALL is just 0x0F, the four corner bits.
     */
    public static final int ALL = NONE | TOP_LEFT | TOP_RIGHT | BOTTOM_LEFT | BOTTOM_RIGHT;

    public static final int TOP = TOP_LEFT | TOP_RIGHT;
    public static final int BOTTOM = BOTTOM_LEFT | BOTTOM_RIGHT;
    public static final int LEFT = TOP_LEFT | BOTTOM_LEFT;
    public static final int RIGHT = TOP_RIGHT | BOTTOM_RIGHT;

    /**
     * Returns a new bitmap of the same size, using radius for both the x and y corner radii; any
     * exception during creation or drawing returns the input bitmap itself.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int radius, int cornerFlags) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawARGB(0, 0, 0, 0);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            RectF rectF = new RectF(0, 0, width, height);
            // The mask starts with every corner rounded; the corners the caller did not ask for
            // are filled back in below.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            // 未指定圆角的角补成直角
            cornerFlags ^= ALL;

            // After the XOR, a set bit means square this corner. For example, cornerFlags TOP
            // (0x03) becomes 0x0C, so only the two bottom corners are filled in and the top ones
            // stay round.
            if ((cornerFlags & TOP_LEFT) != 0) {
                drawTopLeftCorner(canvas, paint, radius, width, height);
            }

            if ((cornerFlags & TOP_RIGHT) != 0) {
                drawTopRightCorner(canvas, paint, radius, width, height);
            }

            if ((cornerFlags & BOTTOM_LEFT) != 0) {
                drawBottomLeftCorner(canvas, paint, radius, width, height);
            }

            if ((cornerFlags & BOTTOM_RIGHT) != 0) {
                drawBottomRightCorner(canvas, paint, radius, width, height);
            }

            // SRC_IN keeps source pixels only where the mask is opaque, so the areas cut off at
            // the rounded corners stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Rect rect = new Rect(0, 0, width, height);
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        } catch (Exception e) {
            return bitmap;
        }
    }

    /**
     * Each corner helper fills a radius-by-radius square flush with its corner, which covers the
     * area the round rect trimmed there.
     */
    public static void drawTopLeftCorner(Canvas canvas, Paint paint, int radius, int width, int height) {
        Rect rect = new Rect(0, 0, radius, radius);
        canvas.drawRect(rect, paint);
    }

    public static void drawTopRightCorner(Canvas canvas, Paint paint, int radius, int width, int height) {
        Rect rect = new Rect(width - radius, 0, width, radius);
        canvas.drawRect(rect, paint);
    }

    public static void drawBottomLeftCorner(Canvas canvas, Paint paint, int radius, int width, int height) {
        Rect rect = new Rect(0, height - radius, radius, height);
        canvas.drawRect(rect, paint);
    }

    public static void drawBottomRightCorner(Canvas canvas, Paint paint, int radius, int width, int height) {
        Rect rect = new Rect(width - radius, height - radius, width, height);
        canvas.drawRect(rect, paint);
    }
}
