/*
 * ImageSpan that draws a bitmap in a square of the given size, or at intrinsic size when the size
 * is not positive. It centres the image vertically in the line and reports font metrics so the
 * line's height follows the drawable.
 */
package app.danmaku.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class SizedImageSpan extends ImageSpan {
    public Context context;
    public Drawable drawable;
    public int size;

    public SizedImageSpan(Context ctx, Bitmap b, int width) {
        super(ctx, b);
        context = ctx;
        size = width;
        drawable = context != null ? new BitmapDrawable(context.getResources(),b) : new BitmapDrawable(b);
        // A size of 48, for example, gives bounds 0,0,48,48.
        if (size > 0) {
            drawable.setBounds(0,0, size, size);
        } else {
            drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Shifts down by half the spare line height; for example, top 0, bottom 60 and a drawable
        // 40 high give an offset of 10.
        canvas.translate(x, top+(bottom-top-b.getBounds().bottom)/2);
        b.draw(canvas);

        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int fontHeight = fontMetrics.bottom - fontMetrics.top;
            int drHeight = rect.bottom - rect.top;
            // For example, a drawable 48 high with a font 40 high gives ascent -34 and descent 14,
            // a span of 48. The returned width is the bounds' right edge.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }
}
