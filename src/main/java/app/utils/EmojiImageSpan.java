/*
 * Image span for emoji that centers its image vertically in the line when drawing. When measuring,
 * it sets the line's font metrics around the image height, so a line holding an emoji grows to fit
 * it. Its reported width is the drawable's right bound.
 */
package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 表情的Span类
 * <p>
 * 自定义ImageSpan类，自适应表情文字大小。
 */
public class EmojiImageSpan extends ImageSpan {

    public EmojiImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    public EmojiImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public EmojiImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        int transY = 0;
        // 沿Y轴移动画布（竖直居中）。
        transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt _fmi = paint.getFontMetricsInt();// 字体信息对象
            int fontHeight = _fmi.bottom - _fmi.top;
            int drHeight = rect.bottom - rect.top;

            int centerY = fontHeight / 4;
            int halfDrHeight = drHeight / 2;
            // With font height 40 and image height 60, centerY is 10, so top is -40 and bottom is
            // 20: the image extent, raised by a quarter of the font height.
            int top = -(halfDrHeight + centerY);
            int bottom = halfDrHeight - centerY;

            fm.top = top;
            fm.ascent = top;
            fm.bottom = bottom;
            fm.descent = bottom;
        }
        return rect.right;// 水平缩放的尺寸，宽度。
    }

}
