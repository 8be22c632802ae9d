/*
 * Adds setRefreshOffset, which passes its scale flag and end offset straight to
 * MySwipeRefreshLayout's setProgressOffset.
 */
package com.ixneren.reader.view.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.ixneren.reader.view.MySwipeRefreshLayout;

/**
 * The pull-to-refresh layout of the list fragments: the app's MySwipeRefreshLayout.
 */
public class IxnerenSwipeRefreshLayout extends MySwipeRefreshLayout {

    public IxnerenSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshOffset(boolean scale, int end) {
        setProgressOffset(scale, end);
    }
}
