/*
 * Frame layout that reshapes itself to a requested width-to-height ratio. setAspectRatio and
 * setResizeMode store their value and request a new layout only when it changes. onMeasure
 * measures once normally; if the measured shape then differs from the ratio by more than one
 * percent, it measures again with an exact width and height derived from the resize mode.
 */
package com.oppo.exoplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AspectRatioFrameLayout extends FrameLayout {
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_ZOOM = 4;
    private float aspectRatio;
    private int resizeMode;

    /**
     * Source-only marker for int values that take the RESIZE_MODE constants; it has no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResizeMode {
    }

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.resizeMode = RESIZE_MODE_FIT;
    }

    public final void setAspectRatio(float widthHeightRatio) {
        if (this.aspectRatio != widthHeightRatio) {
            this.aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public final void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean isHorizontalRatioGreaterThanContainer = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // FILL or a ratio of zero or below keeps the size from the first measure pass.
        if (this.resizeMode != RESIZE_MODE_FILL && this.aspectRatio > 0.0f) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            float viewAspectRatio = ((float) width) / ((float) height);
            // Relative mismatch between the wanted and the measured ratio. Wanting 16:9 (about
            // 1.78) in a 1000x1000 box gives 0.78, meaning the content is wider than the box; a
            // negative value means it is narrower.
            float aspectDeformation = (this.aspectRatio / viewAspectRatio) - 1.0f;
            if (Math.abs(aspectDeformation) > 0.01f) {
                int finalHeight;
                switch (this.resizeMode) {
                    case RESIZE_MODE_FIXED_WIDTH:
                        // Keeps the measured width and derives the height; 1000 wide at 16:9 gives
                        // 562.
                        finalHeight = (int) (((float) width) / this.aspectRatio);
                        break;
                    case RESIZE_MODE_FIXED_HEIGHT:
                        width = (int) (((float) height) * this.aspectRatio);
                        finalHeight = height;
                        break;
                    case RESIZE_MODE_ZOOM:
                        // Zoom grows the box to cover the ratio. Wider content keeps the height
                        // and widens, so 1000x1000 at 16:9 becomes 1777x1000; narrower content
                        // keeps the width and grows taller.
                        if (aspectDeformation > 0.0f) {
                            isHorizontalRatioGreaterThanContainer = false;
                        }
                        if (isHorizontalRatioGreaterThanContainer) {
                            finalHeight = (int) (((float) width) / this.aspectRatio);
                            break;
                        }
                        width = (int) (((float) height) * this.aspectRatio);
                        finalHeight = height;
                        break;
                    default:
                        // Fit, which covers mode 0 and any unlisted value, shrinks the box to fit
                        // inside the first measurement. Wider content keeps the width and lowers
                        // the height, so 1000x1000 at 16:9 becomes 1000x562; narrower content
                        // keeps the height and narrows.
                        if (aspectDeformation > 0.0f) {
                            isHorizontalRatioGreaterThanContainer = false;
                        }
                        if (!isHorizontalRatioGreaterThanContainer) {
                            finalHeight = (int) (((float) width) / this.aspectRatio);
                            break;
                        }
                        width = (int) (((float) height) * this.aspectRatio);
                        finalHeight = height;
                        break;
                }
                // Exact specs make the second pass adopt the computed size instead of the parent's
                // constraints.
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY));
            }
        }
    }
}
