/*
 * Lazily creates one static anti-aliased, bitmap-filtering TextPaint with stroke width 3.5 and
 * returns that same instance afterwards, so settings made by one caller carry over to the next.
 */
package app.danmaku.paint;

import android.graphics.Paint;
import android.text.TextPaint;

public class SharedPaint {
    public static TextPaint sharedPaint;

    public static TextPaint getSharedPaint() {
        if (sharedPaint == null) {
            sharedPaint = new TextPaint();
            sharedPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            sharedPaint.setStrokeWidth(3.5f);
        }
        return sharedPaint;
    }
}
