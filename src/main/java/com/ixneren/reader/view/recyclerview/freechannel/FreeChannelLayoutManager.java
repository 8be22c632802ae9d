/*
 * Keeps one pixel offset, scrollOffset, and lays out from it on every scroll. The slot in front is
 * the offset divided by the step, and each slot's adapter position is the slot modulo the item
 * count. Scrolls are never refused, so the offset can grow, or fall below zero, without limit.
 * When scrolling goes idle, onScrollStateChanged smooth-scrolls by the distance to the nearest
 * slot. The idle that follows finds no distance left and calls the listener.
 */
package com.ixneren.reader.view.recyclerview.freechannel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.widget.recycler.layout.AnimationEndListener;
import app.core.base.widget.recycler.layout.FreeChannelConfig;

/**
 * A horizontal carousel that goes round: each item is scaleFactor of the list's width, itemSpace
 * apart, and the positions run on past the last item to the first again. When a drag ends the
 * carousel settles with the nearest item in front, then tells the AnimationEndListener.
 */
public class FreeChannelLayoutManager extends RecyclerView.LayoutManager {
    public final FreeChannelConfig config;
    public final AnimationEndListener animationEndListener;
    public RecyclerView recyclerView;
    /** How far the carousel has moved, in pixels from the first item. */
    public int scrollOffset;
    public boolean settling;
    private int pendingPosition = RecyclerView.NO_POSITION;

    public FreeChannelLayoutManager(FreeChannelConfig config, AnimationEndListener listener) {
        this.config = config;
        this.animationEndListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    private int itemWidth() {
        // Kept at least 1 px so the step stays above zero with a non-negative itemSpace, and the
        // divisions below stay defined.
        return Math.max(1, (int) (getWidth() * config.scaleFactor));
    }

    private int step() {
        return itemWidth() + config.itemSpace;
    }

    /** The slot in front, counted from the first item and not wrapped. */
    public int getCurrentPosition() {
        // Example: width 1000, scaleFactor 0.6 and itemSpace 20 give a step of 620. An offset of
        // 1000 is 1.61 steps and rounds to slot 2.
        return Math.round(scrollOffset / (float) step());
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0 || getWidth() == 0) {
            return;
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            // A position asked for before the list had a width is applied here, once the step can
            // be computed.
            scrollOffset = pendingPosition * step();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        int step = step();
        // floorDiv and floorMod keep negative offsets working. Offset -100 with step 620 starts at
        // slot -1, which shows the last item to the left of item 0.
        int first = Math.floorDiv(scrollOffset, step);
        // Covers the width plus one slot on each side, but no more slots than items, so no item
        // appears twice. Example: 1000 / 620 + 2 = 3.
        int slots = Math.min(count, getWidth() / step + 2);
        for (int slot = first; slot < first + slots; slot++) {
            View child = recycler.getViewForPosition(Math.floorMod(slot, count));
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getHeight() - getPaddingTop() - getPaddingBottom(), View.MeasureSpec.AT_MOST));
            int left = getPaddingLeft() + slot * step - scrollOffset;
            layoutDecorated(child, left, getPaddingTop(), left + itemWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollOffset += dx;
        onLayoutChildren(recycler, state);
        return dx;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || getItemCount() == 0) {
            return;
        }
        // Continuing the example, offset 1000 gives a delta of 2 * 620 - 1000 = 240, so the list
        // scrolls 240 px further.
        int delta = getCurrentPosition() * step() - scrollOffset;
        if (delta != 0 && recyclerView != null) {
            settling = true;
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            settling = false;
            if (animationEndListener != null) {
                animationEndListener.onAnimationEnd();
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Stored until the first layout, because the step depends on the width.
        if (getWidth() == 0) {
            pendingPosition = position;
        } else {
            scrollOffset = position * step();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        requestLayout();
    }
}
