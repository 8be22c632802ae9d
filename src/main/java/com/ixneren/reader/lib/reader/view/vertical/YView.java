/*
 * Vertical scrolling reader view that turns raw touch events into content scrolling, flings, taps
 * and chapter-boundary actions. onTouch routes each event through velocity tracking and a tap-only
 * gate, then to down, move and end handlers that keep scrollY between zero and maxScrollY minus
 * the view height. Flings, screen paging and auto-scroll all run on the shared Scroller, which
 * computeScroll drains frame by frame; while it is idle, reset() is called for subclasses. Touches
 * landing on a chapter in load state 5 are forwarded to the lock view in that chapter's own
 * coordinates, on down and again on the matching end.
 */
package com.ixneren.reader.lib.reader.view.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettingsProxy;
import app.reader.config2.ReaderManager;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

abstract public class YView extends ReaderView implements View.OnTouchListener {
    /**
     * Set when a drag reaches the bottom scroll limit; the next touch end completes the reader
     * config's ready callback instead of flinging, then clears it.
     */
    public boolean pendingNextChapter;
    /**
     * Shared by fling, scrollByScreen and autoScroll, so starting any of them replaces the running
     * animation.
     */
    public Scroller scroller;
    /**
     * Compared against squared distances, so 400 means a movement radius of 20 pixels before a
     * touch counts as a drag.
     */
    public int touchSlop;
    public int maxFlingVelocity;
    public int minFlingVelocity;
    /**
     * Obtained lazily on the first tracked event and released after the fling or tap decision.
     */
    public VelocityTracker velocityTracker;
    /**
     * Starts true so no tap is recognized until a down event clears it.
     */
    public boolean moved;
    public View lockView2;
    public boolean touchFlag;

    public YView(Context context) {
        super(context);
        scroller = new Scroller(getContext());
        touchSlop = 400;
        moved = true;
        initTouch();
    }

    public YView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor gives the scroller a linear interpolator; the other two use the
        // Scroller default.
        scroller = new Scroller(getContext(), new LinearInterpolator());
        touchSlop = 400;
        moved = true;
        initTouch();
    }

    public YView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(getContext());
        touchSlop = 400;
        moved = true;
        initTouch();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // maxScrollY stays at Integer.MAX_VALUE until a range is set, so the first measure gives
        // it twice the view height: with a 1000-pixel height it becomes 2000, allowing scrollY
        // from 0 to 1000.
        if (maxScrollY == Integer.MAX_VALUE) {
            maxScrollY = measureSize * 2;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Acts only with the auto_scroll preference on. A current chapter that is not accessible
        // and has load state 2 triggers the next auto-scroll step, so each scroll change feeds the
        // next step; every other case notifies the scroll listener.
        if (AppPrefs.getInstance().getBoolean("auto_scroll", false)) {
            if (getCurrentChapter().isAccessible()) {
                ReaderManager.getInstance().getReaderConfig().getScrollListener().onEvent();
            }else {
                if (getCurrentChapter().getLoadState() != 2) {
                    ReaderManager.getInstance().getReaderConfig().getScrollListener().onEvent();
                } else {
                    autoScroll();
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // An edge-flagged down is refused, leaving the whole gesture to other handlers.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false; // disable edge touch
        }
        if (this.article == null)
            return false;
        // Every event is recorded before the tap gate, so the tracker holds the full gesture when
        // the end handler computes velocity.
        trackVelocity(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        if (handleTapMenu(event, x, y)) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // While a chapter is loading, a down does not start a gesture.
                if (hasLoadingChapter()) {
                    onTouchUp();
                } else {
                    longPressed = false;
                    scheduleLongPress();
                    onTouchDown(event, x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!longPressed) {
                    onTouchMove(x, y);
                    // Once the touch becomes a drag, the pending long press is dropped.
                    if (moved)
                        cancelLongPress();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // After a long press fires, moves and ends are ignored for the rest of the
                // gesture.
                if (!longPressed) {
                    cancelLongPress();
                    onTouchEnd(event, x, y);
                }
                break;
        }
        return true;
    }

    // While the layout is not ready, every event is consumed and only taps are handled
    private boolean handleTapMenu(MotionEvent event, float x, float y) {
        // When noSlide is false every event is consumed here and only an up acts: with the current
        // chapter in load state 4, a tap inside its boxRect reports a chapter change and any other
        // tap opens the menu; otherwise only a tap inside touchArea opens the menu.
        if (!article.noSlide) {
            if (article.getCurrentChapter().getLoadState() == 4 && event.getAction() == MotionEvent.ACTION_UP) {
                if (article.getCurrentChapter().boxRect != null && article.getCurrentChapter().boxRect.contains(x, y)) {
                    article.getPageListener().onChapterChanged(article.getCurrentChapter(), null, 0);
                } else {
                    if (rectClickCallback != null) {
                        rectClickCallback.menuRectClick();
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP && touchArea.contains((int) x, (int) y)) {
                if (rectClickCallback != null) {
                    rectClickCallback.menuRectClick();
                }
            }
            return true;
        }
        return false;
    }

    private void onTouchDown(MotionEvent e, float x, float y) {
        // A new touch stops any fling or paging animation so the finger takes over from the
        // current position.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        moved = false;
        touchPoint.x = x;
        touchPoint.y = y;
        boolean currentChapter;
        lastTouchY = y;
        //头部判断
        int offsetY = article.getCurrentChapter().getOffsetY();
        // Content y is scrollY plus touch y: with scrollY 300, y 100 and the current chapter
        // starting at 500, the point 400 lies above it, so the previous chapter is picked and
        // fullscreen is turned on.
        if (getScrollY() + y < offsetY) {
            Log.d("","前一章节");
            article.setFullscreen(true);
            currentChapter = false;
        } else {
            Log.d("","当前章节");
            article.setFullscreen(false);
            currentChapter = true;
        }
        Chapter ch;
        if (currentChapter) {
            ch = article.getCurrentChapter();
        } else {
            ch = article.getPrevChapter();
        }
        // Past the bottom of the content nothing is forwarded to the lock view.
        if (getScrollY() > article.getContentHeight() - getHeight()){
            return;
        }
        if (ch != null) {
            if (ch.getLoadState() == 5) {
                // Moves the event into the chapter's own coordinates: scrollY 1200, y 100 and
                // chapter offset 1000 give y 300. lockTouched records whether the lock view
                // accepted it, which decides the end handling.
                e.setLocation(x, y + (getScrollY() - ch.getOffsetY()));
                lockChapter = ch;
                lockTouched = getLockView().dispatchTouchEvent(e);
            }
        }
    }

    public boolean lockTouched;
    /**
     * Chapter whose lock view received the down, reused to translate the matching end event.
     */
    private Chapter lockChapter;

    private void onTouchMove(float x, float y) {
        // Positive when the finger moves up, which scrolls the content forward.
        int offset = (int) (lastTouchY - y);
        lastTouchY = y;
        if (!moved) {
            // Squared distance from the down point against touchSlop; after the first crossing,
            // later moves hide the menu.
            if ((x - touchPoint.x) * (x - touchPoint.x) + (y - touchPoint.y) * (y - touchPoint.y) > touchSlop) {
                moved = true;
            }
        } else {
            if (rectClickCallback != null) {
                rectClickCallback.hideMenu();
            }
        }
        if (offset < 0) {
            //判断内容边界值，滑动时不不允许滑动到屏幕以外
            if (getScrollY() > 0) {
                // Clamped so scrollY never goes below zero.
                scrollBy(0, Math.max(offset, -getScrollY()));
            }
        } else if (offset > 0) {
            // Clamped at maxScrollY minus the view height: with maxScrollY 2000, height 1000,
            // scrollY 950 and offset 80, it scrolls 50 and stops at 1000. A further upward drag at
            // that limit marks the next chapter as pending.
            boolean isScrollY = getScrollY() < (maxScrollY - getHeight()) ? true : false;
            if (isScrollY) {
                scrollBy(0, Math.min(offset, maxScrollY - getHeight() - getScrollY()));
            } else {
                pendingNextChapter = true;
            }
        }
        postInvalidate();
    }

    private void onTouchEnd(MotionEvent e, float x, float y) {
        // One outcome per gesture, checked in this order: pending next chapter, lock view end,
        // then fling or tap.
        if (pendingNextChapter) {
            ReaderManager.getInstance().getReaderConfig().getOnReady().complete();
            pendingNextChapter = false;
        } else if (lockTouched) {
            // Same translation as on down, using the chapter saved then.
            e.setLocation(x, y + (getScrollY() - lockChapter.getOffsetY()));
            getLockView().dispatchTouchEvent(e);
            lockTouched = false;
        } else {
            VelocityTracker velocityTracker = this.velocityTracker;
            // Velocity in pixels per second, capped at the platform maximum; it is negated for the
            // fling because an upward finger motion has negative velocity but must increase
            // scrollY.
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            int yVelocity = (int) velocityTracker.getYVelocity();
            if (Math.abs(yVelocity) > minFlingVelocity) {
                fling(-yVelocity);
            } else if (!moved) {
                float dis = (x - touchPoint.x) * (x - touchPoint.x) + (y - touchPoint.y) * (y - touchPoint.y);
                if (dis <= touchSlop)
                    onScrollRange((int) touchPoint.x, (int) touchPoint.y);
            }
            recycleVelocityTracker();
        }
        postInvalidate();
    }

    private void initTouch() {
        setOnTouchListener(this);
        ViewConfiguration cfg = ViewConfiguration.get(getContext());
        minFlingVelocity = cfg.getScaledMinimumFlingVelocity();
        maxFlingVelocity = cfg.getScaledMaximumFlingVelocity();
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void fling(int velocity) {
        // Horizontal position stays fixed; vertical travel is bounded by minScrollY and maxScrollY
        // minus the view height.
        scroller.fling(getScrollX(), getScrollY(), 0, velocity, 0, 0, minScrollY, maxScrollY - getHeight());
        invalidate();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void scrollByScreen(boolean down) {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        int topBarH = ReaderSettingsProxy.getInstance().getPageTopBarHeight();
        // One page step is the view height minus the top and bottom bars.
        int h = getHeight() - topBarH - ReaderSettingsProxy.getInstance().getPageBottomBarHeight();
        int oy = getScrollY();
        int off;

        //判断内容边界值，滑动时不不允许滑动到屏幕以外
        if (down) {
            //.获取当前位置计算出上下一屏的的position，以内容画布为坐标原点
            int r = (maxScrollY - oy);
            // Integer division gives 1 when between one and two steps remain. Height 1000, bars
            // 100 each so h 800, maxScrollY 3000, oy 1500: r 1500, 1500/800 is 1, off 500, ending
            // at the bottom limit 2000. From oy 0, r/h is 3, so off is min(2000, 800) = 800.
            if ((r / h) == 1) {
                off = r - getHeight();
            } else {
                off = Math.min(maxScrollY - getHeight() - oy, h);
            }
        } else {
            // Up a full step, or less so as not to pass the top: oy 300 gives -300.
            off = Math.max(-h, 0 - oy);
        }
        scroller.startScroll(0, oy, 0, off, ReaderSettingsProxy.getInstance().getAnimateTime());
        invalidate();
    }

    public void setScrollRange(int minScrollY, int maxScrollY) {
        this.minScrollY = minScrollY;
        this.maxScrollY = maxScrollY;
    }

    public int minScrollY = 0;
    public int maxScrollY = Integer.MAX_VALUE;

    public void autoScroll() {
        int oy = getScrollY();
        // Step length in pixels from preferences, 200 by default; a step that would pass the
        // bottom limit is not started.
        int len = AppPrefs.getInstance().getInt("auto_scroll_speed", 200);
        if (oy + len <= maxScrollY - getHeight()) {
            scroller.startScroll(0, oy, 0, len, ReaderSettingsProxy.getInstance().getAnimateTime());
            invalidate();
        }
    }

    public void stopScroll() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's position and requests another; scrollTo also raises
        // onScrollChanged, which drives auto-scroll.
        if (scroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            scrollTo(x, y);
            postInvalidate();
        } else {
            // Runs on each draw pass while no animation is running, not just once when a scroll
            // ends.
            reset();
        }
    }

    @Override
    public void reset() {
    }

    /**
     * Y of the previous event in the gesture, used for move deltas.
     */
    public float lastTouchY = 0;

    /**
     * Receives tap points from the end handler in view coordinates; does nothing here.
     */
    @Override
    public void onScrollRange(int x, int y) {
    }
}
