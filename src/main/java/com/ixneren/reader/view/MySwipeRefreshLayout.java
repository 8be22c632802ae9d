package com.ixneren.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh layout.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Where the spinner stops when pulled, in pixels from the top.
     */
    public void setProgressOffset(boolean scale, int end) {
        setProgressViewEndTarget(scale, end);
    }
}
