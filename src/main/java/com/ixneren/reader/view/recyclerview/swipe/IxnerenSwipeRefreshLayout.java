package com.ixneren.reader.view.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh layout of the list fragments.
 */
public class IxnerenSwipeRefreshLayout extends SwipeRefreshLayout {

    public IxnerenSwipeRefreshLayout(Context context) {
        super(context);
    }

    public IxnerenSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Where the spinner stops when pulled, in pixels from the top.
     */
    public void setRefreshOffset(boolean scale, int end) {
        setProgressViewEndTarget(scale, end);
    }
}
