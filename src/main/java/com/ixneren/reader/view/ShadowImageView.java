/*
 * Draws a cover image with a shadow drawable behind it that spills past each edge, plus a thin
 * stroked rectangle around its outline. setup reads the stroke color, the two shadow sizes and the
 * drawable once. onLayout sizes the drawable to the view plus twice each shadow size, and onDraw
 * shifts the canvas back by one shadow size so the drawable is centered on the view, then draws
 * the image and the border over it. In the layout editor, setup, drawing and the drawable sizing
 * are all skipped.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;

public class ShadowImageView extends ImageView {

    public Drawable shadowDrawable;
    public Paint paint = new Paint();
    public Rect bounds = new Rect();
    public float shadowWidth;
    public float shadowHeight;

    public ShadowImageView(Context context) {
        super(context);
        setup();
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }
        //要先画阴影，再执行super.onDraw()
        canvas.save();
        // Example: a 100 px wide view with a 6 px shadow width gets a 112 px wide drawable drawn
        // from x = -6, so 6 px of shadow show on each side.
        canvas.translate(-shadowWidth, -shadowHeight);

        shadowDrawable.draw(canvas);

        // Undoing the shift lets the image and the border draw at the view's own origin.
        canvas.restore();

        super.onDraw(canvas);

        // Drawn after the image so the border stays on top; bounds matches the view size from the
        // last layout.
        canvas.drawRect(bounds, paint);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isInEditMode()) return;
        bounds.set(0, 0, getWidth(), getHeight());
        // The drawable is sized here because the view's size is known only after layout.
        shadowDrawable.setBounds(0, 0, (int) (right - left + shadowWidth * 2),
                (int) (bottom - top + shadowHeight * 2));
    }

    private void setup() {

        if (isInEditMode()) {
            return;
        }

        paint.setColor(ReaderApplication.getInstance().getResources().getColor(R.color.common_cover_bound_stroke_color));
        paint.setStrokeWidth(1.2f);
        paint.setStyle(Paint.Style.STROKE);

        shadowWidth = getResources().getDimension(R.dimen.common_cover_shadow_width);
        shadowHeight = getResources().getDimension(R.dimen.common_cover_shadow_height);

        shadowDrawable = getContext().getResources().getDrawable(R.drawable.common_cover_shadow);
    }

}
