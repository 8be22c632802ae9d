/*
 * Lays out the content child at the row's full width and puts the menu children after it, past the
 * right edge, so scrolling the view by up to the menu's width slides them into sight. Touches are
 * taken from the children once the finger moves sideways past the touch slop. Moves then scroll
 * the row, and release animates it through switchState with the Scroller and computeScroll.
 * switchState and the attach and detach callbacks keep the static stateCache and viewCache, shared
 * by all rows, pointing at the row that last changed.
 */
package com.ixneren.reader.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose other children form a menu to its
 * right: dragging the row left opens the menu, dragging it back or resetStatus closes it. The
 * last row to change state is remembered, so a tap elsewhere can close an open menu first.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    public enum State {
        LEFTOPEN, RIGHTOPEN, CLOSE
    }

    /** The state of the last row that changed, as getStateCache reports it. */
    public enum MenuState {
        LEFTOPEN, RIGHTOPEN, CLOSE
    }

    public interface OnStateChangeListener {
        void onStateChange(State state);
    }

    /**
     * Read through getStateCache. resetStatus and onDetachedFromWindow set it back to CLOSE only
     * when the row concerned is viewCache.
     */
    public static MenuState stateCache = MenuState.CLOSE;
    public static EasySwipeMenuLayout viewCache;

    public final Scroller scroller;
    public final int touchSlop;
    public State state = State.CLOSE;
    public OnStateChangeListener listener;
    public float lastX;
    public float downX;
    public boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static MenuState getStateCache() {
        return stateCache;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sums the children from index 1. For example, two menu buttons 120 and 80 px wide give 200,
     * and a row with only its content child gives 0, so it cannot open.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content child is forced to the full row width, while each menu child may take up
            // to that width.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            // Children get the parent's height as a maximum unless it is unspecified, and the row
            // then takes the tallest child's height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                    MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child starts where the previous one ended. With a 1080 px row and a 200 px
            // menu, the menu covers 1080 to 1280 and is off screen at scrollX 0.
            child.layout(left, 0, left + child.getMeasuredWidth(), getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point counts. Past the slop, the gesture
                // is taken from the children and the parent is asked not to intercept, so an
                // enclosing list does not scroll during a swipe.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Returning true on down keeps the following events coming when no child consumed
                // the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx and opens the menu. When a child took
                // the down, lastX was set in onInterceptTouchEvent, so the first move here
                // includes the slop already travelled.
                int dx = (int) (lastX - ev.getX());
                lastX = ev.getX();
                int target = Math.max(0, Math.min(menuWidth(), getScrollX() + dx));
                scrollTo(target, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release settles by halfway: with a 200 px menu, scrollX 120 opens it and 90
                // closes it.
                switchState(getScrollX() > menuWidth() / 2 ? State.RIGHTOPEN : State.CLOSE);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void switchState(State newState) {
        int target = newState == State.RIGHTOPEN ? menuWidth() : 0;
        // Animates the rest of the way in 200 ms, and computeScroll applies each step.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
        invalidate();
        state = newState;
        // The two enums use the same constant names, so valueOf maps each State to its MenuState.
        stateCache = MenuState.valueOf(newState.name());
        viewCache = this;
        if (listener != null) {
            listener.onStateChange(newState);
        }
    }

    public void setState(MenuState menuState) {
        switchState(State.valueOf(menuState.name()));
    }

    /** Closes the menu at once, without animation. */
    public void resetStatus() {
        scroller.forceFinished(true);
        scrollTo(0, 0);
        state = State.CLOSE;
        if (viewCache == this) {
            stateCache = MenuState.CLOSE;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A row attached again while still open becomes viewCache again.
        if (state != State.CLOSE) {
            stateCache = MenuState.valueOf(state.name());
            viewCache = this;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewCache == this) {
            viewCache = null;
            stateCache = MenuState.CLOSE;
        }
        super.onDetachedFromWindow();
    }
}
