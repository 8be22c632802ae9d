/*
 * Clips the canvas to a rounded rectangle the size of the view, and only around super.onDraw, so
 * the image gets round corners. A radius of 0 or less draws without clipping.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners, of the radius set in pixels (0, the default, draws square
 * corners).
 */
public class ZQImageViewRoundOval extends AppCompatImageView {
    public int roundRadius;
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public ZQImageViewRoundOval(Context context) {
        super(context);
    }

    public ZQImageViewRoundOval(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundRadius(float radius) {
        // The fraction is dropped, so 12.7 becomes 12.
        roundRadius = (int) radius;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (roundRadius > 0) {
            // The path is rebuilt on every draw, so it follows changes in the view's size.
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, roundRadius, roundRadius, Path.Direction.CW);
            // save and restore keep the clip from applying to anything drawn after the image.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
