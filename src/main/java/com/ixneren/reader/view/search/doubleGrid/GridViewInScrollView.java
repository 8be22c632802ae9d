/*
 * A GridView that, outside the layout editor, replaces the parent's height spec with a large
 * AT_MOST limit, so that it measures all its rows and reports their full height to an enclosing
 * scroll container.
 */
package com.ixneren.reader.view.search.doubleGrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewInScrollView extends GridView {

    public GridViewInScrollView(Context context) {
        super(context);
    }

    public GridViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewInScrollView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In the layout editor, the parent's specs are used unchanged.
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Let the grid take its full content height inside a scrolling parent
            int expandSpect = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            // Shifting right by two keeps the size within the bits a MeasureSpec leaves free
            // beside its two mode bits, while the width spec passes through as given.
            super.onMeasure(widthMeasureSpec, expandSpect);
        }
    }
}
