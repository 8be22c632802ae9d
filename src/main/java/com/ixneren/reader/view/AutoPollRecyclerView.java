/*
 * Scrolls itself by posting a task when it is attached to a window. The task moves the list 2 px
 * on each axis and posts itself again 16 ms later. Detaching removes the task, which ends the
 * loop.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that scrolls itself slowly while it is on screen, as a running notice.
 */
public class AutoPollRecyclerView extends RecyclerView {
    public static final long DELAY = 16;
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            scrollBy(2, 2);
            // Reposting keeps the scroll going from the single post made at attach until
            // removeCallbacks runs.
            postDelayed(this, DELAY);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(pollTask, DELAY);
    }

    @Override
    public void onDetachedFromWindow() {
        // Without this removal the task would keep reposting itself after the view leaves the
        // window.
        removeCallbacks(pollTask);
        super.onDetachedFromWindow();
    }
}
