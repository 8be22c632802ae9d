/*
 * Draws an ImageSpan's drawable centred on the text line instead of sitting on the baseline. The
 * centre of the font's ascent-to-descent band is found from the baseline y, and the drawable,
 * whose bounds must already be set, is moved up by half its height.
 */
package app.swipe.reveal;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        if (b != null) {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // 图片在文字行内垂直居中
            int transY = (y + fm.descent + y + fm.ascent) / 2
                    - b.getBounds().bottom / 2;
            // Example: baseline 100, ascent -40 and descent 10 give a centre of 85, so a
            // 20-pixel-high drawable spans 75 to 95; save and restore keep the translation from
            // reaching later drawing.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
