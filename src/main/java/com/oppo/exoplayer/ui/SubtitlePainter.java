/*
 * Lays out a cue's text in a StaticLayout as wide as the bounds with each line centred, places the
 * block so its bottom sits above the bounds' bottom by a fraction of their height, then paints a
 * background box behind each line and the text over it. Both paints are reused from call to call
 * and restyled at the start of each draw.
 */
package com.oppo.exoplayer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.oppo.exoplayer.core.text.CaptionStyleCompat;
import com.oppo.exoplayer.core.text.Cue;

/**
 * Draws one cue for SubtitleView: its text centred at the bottom of the given bounds, lifted by
 * the bottom padding fraction, on a band of the style's background colour.
 */
final class SubtitlePainter {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();

    SubtitlePainter(Context context) {
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    public void draw(Cue cue, boolean applyEmbeddedStyles, boolean applyEmbeddedFontSizes, CaptionStyleCompat style,
            float textSizePx, float bottomPaddingFraction, Canvas canvas, int left, int top, int right, int bottom) {
        // Without embedded styles the text is flattened to a String, dropping its spans.
        CharSequence text = applyEmbeddedStyles ? cue.text : (cue.text == null ? null : cue.text.toString());
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textPaint.setTextSize(textSizePx);
        textPaint.setColor(style.foregroundColor);
        backgroundPaint.setColor(style.backgroundColor);
        int width = right - left;
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        int height = layout.getHeight();
        // With bounds 0..1000, fraction 0.08 and a 60 px layout: 1000 - 80 - 60 = 860.
        int textTop = bottom - (int) ((bottom - top) * bottomPaddingFraction) - height;
        // The translation is undone by restore, so the caller's canvas is left as it was.
        canvas.save();
        canvas.translate(left, textTop);
        for (int line = 0; line < layout.getLineCount(); line++) {
            canvas.drawRect(layout.getLineLeft(line), layout.getLineTop(line), layout.getLineRight(line),
                    layout.getLineBottom(line), backgroundPaint);
        }
        layout.draw(canvas);
        canvas.restore();
    }
}
