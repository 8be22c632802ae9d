/*
 * Scrolls reader content vertically and sends touches to drags, flings, taps, a chapter lock view
 * or an end-of-book event. One Scroller drives flings, paged moves and auto-scroll steps:
 * computeScroll advances it each frame and calls animateStoped once it is idle. Scrolling is kept
 * between minY and maxY minus the view height. ACTION_DOWN and ACTION_MOVE set the press position,
 * cancelClick and the handleEventBy flags, and ACTION_UP acts on them and clears them. Subclasses
 * supply onClick and animateStoped.
 */
package com.lordalio.module.read.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.ixneren.reader.support.ExitAutoScrollModeEvent;
import com.ixneren.reader.support.OnUserSeeBookEndViewEvent;
import com.ixneren.reader.support.RefreshReadEndPageEvent;
import com.lordalio.config.ReaderConfig;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.lordalio.module.read.reader.Chapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class YView extends ReaderView implements View.OnTouchListener{
    public View activeview;

    /**
     * The one animator behind fling, startScroll and scroll, so starting one replaces any other
     * already running.
     */
    public Scroller mScroller;

    public int minY = 0;
    /**
     * Integer.MAX_VALUE means no range has been set yet, and onMeasure then replaces it. The
     * largest scrollY ever used is maxY - getHeight().
     */
    public int maxY = Integer.MAX_VALUE;

    public int mMinimumVelocity;
    public int mMaximumVelocity;

    public float mLastMotionY = 0;
    public VelocityTracker mVelocityTracker;

    public float mPressedX = 0;
    public float mPressedY = 0;
    /**
     * Holds a squared distance: 20 * 20 = 400 is a 20-pixel radius, compared against dx² + dy² so
     * no square root is needed.
     */
    public int CLICK_DIS;
    /**
     * Starts true so an ACTION_UP without a matching ACTION_DOWN cannot count as a click.
     * ACTION_DOWN clears it, and moving beyond CLICK_DIS sets it again.
     */
    public boolean cancelClick;

    public YView(Context context) {
        super(context);
        mScroller = new Scroller(getContext());
        CLICK_DIS = 20 * 20;
        cancelClick = true;
        init();
    }

    public YView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor gives the Scroller a LinearInterpolator, so auto and paged scrolls
        // move at constant speed when the view is inflated from XML with attributes.
        mScroller = new Scroller(getContext(), new LinearInterpolator());
        CLICK_DIS = 20 * 20;
        cancelClick = true;
        init();
    }

    public YView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(getContext());
        CLICK_DIS = 20 * 20;
        cancelClick = true;
        init();
    }

    private void init() {
        setOnTouchListener(this);
        // Fling thresholds come from the platform so they scale with screen density. The touch
        // listener is set here so every constructor gets it.
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private void obtainVelocityTracker(MotionEvent event) {
        // Created lazily on the first event of a gesture and fed every later event until
        // releaseVelocityTracker recycles it.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // The parent calls this while drawing. While the Scroller runs it moves the view and asks
        // for another frame; otherwise it calls animateStoped, which therefore also runs on
        // redraws when no animation is active.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else {
            animateStoped();
        }
    }

    /**
     * 滚动停止事件处理
     */
    @Override
    public void animateStoped() {
    }

    @Override
    public void onClick(int x, int y) {
    }

    public void fling(int velocityY) {
        // The horizontal range 0..0 pins X. Y is limited to minY..maxY - getHeight(), so a fling
        // cannot pass the last screen.
        mScroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, minY,
                maxY - getHeight());
        invalidate();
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

        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a measured height of 1000 with no range set gives maxY = 2000, so scrolling
        // spans 0..1000 until setRange changes it.
        if (maxY == Integer.MAX_VALUE) {
            maxY = height * 2;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // While auto-scroll is on, each scroll change either posts ExitAutoScrollModeEvent (VIP
        // chapter or status not 2) or starts the next step. The steps therefore chain through this
        // callback until startScroll refuses to move.
        if(TangYuanSharedPrefUtils.getInstance().getBoolean("auto_scroll",false)){
            if(getCurrentChapter().isVip()) {
                EventBus.getDefault().post(new ExitAutoScrollModeEvent());
            } else if (getCurrentChapter().getStatus() != 2
            ){
                EventBus.getDefault().post(new ExitAutoScrollModeEvent());
            }else{
                startScroll();
            }
        }
    }


    public boolean handleEventByLockView = false;
    public boolean handleEventByBottomView = false;
    public boolean handleEventByChapterEndView = false;
    private Chapter lockViewChapter;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A press on a screen edge is left unconsumed so the system back gesture can take it.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            // 处理系统返回操作
            return false;
        }
        if (article == null)
            return false;
        obtainVelocityTracker(event);

        final float y = event.getY();
        final float x = event.getX();
        int action = event.getAction();
        // When the article cannot draw, only ACTION_UP matters. With chapter status 4, a tap in
        // reloadRectF reloads the chapter and any other tap opens the menu; otherwise only a tap
        // inside menu opens it. All such events are consumed.
        if (!article.canDraw) {
            if (article.getCurrentChapter().getStatus() == 4
                    && event.getAction() == MotionEvent.ACTION_UP ) {

                if (article.getCurrentChapter().reloadRectF != null
                        && article.getCurrentChapter().reloadRectF.contains(
                        x, y)) {
                    article.getChapterHelper().loadChapter(article.getCurrentChapter(), null,
                            0);
                }else{
                    if(onRectClickCallback!=null)
                        onRectClickCallback.menuRectClick();
                }
            }else if(event.getAction() == MotionEvent.ACTION_UP&&menu.contains((int)x,(int)y)){
                if(onRectClickCallback!=null)
                    onRectClickCallback.menuRectClick();
            }
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_UP:
                if (handleEventByBottomView) {
                    // 抛出给阅读页Activity
                    EventBus.getDefault().post(new OnUserSeeBookEndViewEvent());
                    handleEventByBottomView = false;
                } else if(handleEventByLockView) {
                    // Converts the tap into the chapter's coordinates. Example: y 100, scrollY
                    // 3000, chapterTop 2800 gives 300.
                    event.setLocation(x, y + (getScrollY() - lockViewChapter.getChapterTop()));
                    getLockView().dispatchTouchEvent(event);
                    handleEventByLockView = false;
                } else {
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    // Units of 1000 give pixels per second, capped at mMaximumVelocity.
                    velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);

                    int initialVelocity = (int) velocityTracker.getYVelocity();
                    if ((Math.abs(initialVelocity) > mMinimumVelocity)) {
                        // Negated because a downward finger movement (positive velocity) must
                        // lower scrollY.
                        fling(-initialVelocity);
                    } else {
                        // Example: a release 12 px right and 15 px down from the press gives 144 +
                        // 225 = 369 < 400, so it counts as a click.
                        if (!cancelClick
                                && (y - mPressedY) * (y - mPressedY) + (x - mPressedX)
                                * (x - mPressedX) < CLICK_DIS) {
                            onClick((int) mPressedX, (int) mPressedY);
                        }
                    }
                    releaseVelocityTracker();
                }
                postInvalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                // Stops any fling in progress so pressing the screen freezes the content.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                cancelClick = false;
                mPressedX = x;
                mPressedY = y;
                mLastMotionY = y;

                int top = article.getCurrentChapter().getChapterTop();
                boolean isDown = false;
                // getScrollY() + y is the press position in article coordinates. Above the current
                // chapter's top means the press landed in the previous chapter.
                if (getScrollY() + y < top) {
                    // 点击上一章节
                    Log.d("", "前一章节");
                    article.setClickPreviousChapter(true);
                } else {
                    // 点击现在这个章节
                    isDown = true;
                    article.setClickPreviousChapter(false);
                    Log.d("", "当前章节");
                }

                Chapter currentChapter;
                if (isDown) {
                    currentChapter = article.getCurrentChapter();
                } else {
                    currentChapter = article.getPreviousChapter();
                }
                // The lock view only gets the press while the view is not scrolled past the
                // article's last full screen.
                if (getScrollY() <= article.getArticleHeight() - getHeight()) {
                    if (currentChapter != null
                            && currentChapter.getStatus() == 5) {
                        //构建相对当前章节正确的坐标
                        event.setLocation(x, y + (getScrollY() - currentChapter.getChapterTop()));
                        lockViewChapter = currentChapter;
                        // Set only if the lock view consumes ACTION_DOWN, so ACTION_UP goes there
                        // only for gestures it accepted.
                        handleEventByLockView = getLockView().dispatchTouchEvent(event);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which scrolls the content toward larger
                // scrollY.
                int deltaY = (int) (mLastMotionY - y);// 划的范围
                mLastMotionY = y;
                // The move that crosses CLICK_DIS only sets cancelClick, so the menu is hidden
                // from the next move onward.
                if (cancelClick) {
                    if (onRectClickCallback != null)
                        onRectClickCallback.hideMenu();
                } else if ((y - mPressedY) * (y - mPressedY) + (x - mPressedX)
                        * (x - mPressedX) > CLICK_DIS) {
                    cancelClick = true;
                }
                if (deltaY < 0) {
                    // 向上滚动，手指向下划，屏幕内容向上移动
                    if (getScrollY() > 0) {
                        // Clamped so scrollY stops at 0. Example: scrollY 30 and deltaY -50 scroll
                        // by -30.
                        scrollBy(0, Math.max(deltaY, -getScrollY()));
                    }
                } else if (deltaY > 0) {
                    // 向下滚动，手指向上滑，屏幕内容向下移动
                    if (getScrollY() < maxY - getHeight()) {
                        scrollBy(0, Math.min(deltaY, maxY - getHeight() - getScrollY()));
                    } else {
                        // Dragging further at the bottom limit marks the gesture, so its ACTION_UP
                        // posts OnUserSeeBookEndViewEvent instead of flinging.
                        handleEventByBottomView = true;
                    }
                }
                postInvalidate();
                break;

            default:

                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Replaces the range that onMeasure would otherwise derive. maxY is the content height, not
     * the largest scroll position.
     */
    public void setRange(int min, int max) {
        minY = min;
        maxY = max;
    }

    public void startScroll() {
        int nowPosition = getScrollY();
        // Step size in pixels from preferences, 200 by default, played over the configured
        // animation time.
        int cha = TangYuanSharedPrefUtils.getInstance().getInt("auto_scroll_speed",200);
        // Example: maxY 5000, height 1000, scrollY 3850: 3850 + 200 > 4000, so no step runs and
        // the auto-scroll chain ends.
        if (nowPosition + cha <= maxY - getHeight()) {
            mScroller.startScroll(0, nowPosition, 0,
                    cha, ReaderConfig.getInstance().getAnimateTime());
            invalidate();
        }
    }
    public void stopScroll() {
        if (!mScroller.isFinished())
            mScroller.forceFinished(true);
    }
    public void scroll(boolean down) {
        if (!mScroller.isFinished())
            mScroller.forceFinished(true);
        int topHeight = ReaderConfig.getInstance().getPageTopBarHeight();
        // One page is the view height minus the top and bottom bars.
        int cha = getHeight() - topHeight
                - ReaderConfig.getInstance().getPageBottomBarHeight();

        int nowPosition = getScrollY();
        if (down) {
            int xiaFenCha = maxY - nowPosition;
            // Integer division equals 1 when between one and two pages are left; the move then
            // lands exactly on the last screen. Example: height 1000, bars 100 + 100 give a page
            // of 800. maxY 5000 and scrollY 3500 leave 1500, 1500 / 800 = 1, so the move is 500
            // and scrollY ends at 4000.
            if (xiaFenCha / cha == 1) {
                cha = xiaFenCha - getHeight();
            } else {
                cha = Math.min(maxY - getHeight() - nowPosition, cha);
            }
        } else {
            // Moving up, the distance is clamped so scrollY does not go below 0.
            cha = Math.max(-cha, 0 - nowPosition);
        }

        mScroller.startScroll(0, nowPosition, 0, cha, ReaderConfig.getInstance()
                .getAnimateTime());
        invalidate();
    }

    /**
     * Runs on the main thread because it triggers layout and repaint when the end page content
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEndView(RefreshReadEndPageEvent event) {
        // 接收到尾页更新事件
        this.requestLayout();
        requestRepaint("尾页更新");
    }

}
