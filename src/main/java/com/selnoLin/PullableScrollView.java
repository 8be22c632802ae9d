/*
 * ScrollView that reports the Pullable states from its scroll offset and decides per touch whether
 * to take the gesture. disableScroll and enableScroll switch scrolling and both pull flags off and
 * on, keeping the configured flags in the Config fields so that enabling restores them.
 */
package com.selnoLin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.ixneren.reader.R;

/**
 * 可下拉刷新和上拉加载更多的ScrollView
 *
 */
public class PullableScrollView extends ScrollView implements Pullable {
    private int downX;
    private int downY;
    private GestureDetector mGestureDetector = new GestureDetector(new YScrollDetector());
    private boolean canScroll = true;

    private boolean isCanPullUp;
    private boolean isCanPullUpConfig;
    private boolean isCanPullDown;
    private boolean isCanPullDownConfig;

    View.OnTouchListener mGestureListener;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PullableView);
        // Index 0 is pull up and index 1 pull down; the Config copies hold the values enableScroll
        // restores.
        isCanPullUp = isCanPullUpConfig = a.getBoolean(0, false);
        isCanPullDown = isCanPullDownConfig = a.getBoolean(1, false);
        a.recycle();

        setFadingEdgeLength(0);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = true;
        // ACTION_DOWN stores the start point and falls through to the default case. On a move, a
        // drift under 40 px sideways with more than 50 px vertically is intercepted: from (100,
        // 200) to (120, 260) gives 20 and 60, so result stays true, while (150, 260) gives 50
        // sideways and returns false. Other actions intercept only if both the ScrollView and the
        // vertical-scroll detector agree.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // 近似竖直的移动直接拦截
                if (canScroll && Math.abs(ev.getX() - downX) < 40 && Math.abs(ev.getY() - downY) > 50){
                    break;
                }
                result = false;
                break;

            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                downX = (int) ev.getX();
            default:
                result = super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
                break;
        }
        return result;
    }

    @Override
    public boolean canPullDown() {
        if (getScrollY() == 0)
            return isCanPullDown;
        else
            return false;
    }

    @Override
    public boolean canPullUp() {
        // Needs one child; for example, a 1500 tall child in a 1000 tall view allows pull up once
        // scrollY reaches 500.
        return isCanPullUp && getScrollY() >= (getChildAt(0).getHeight()
                - getMeasuredHeight());
    }

    public void disableScroll() {
        // Saving only while scrolling is still enabled keeps a second disableScroll from
        // overwriting the saved flags with false.
        if (canScroll) {
            isCanPullUpConfig = isCanPullUp;
            isCanPullDownConfig = isCanPullDown;
        }
        canScroll = false;
        isCanPullUp = false;
        isCanPullDown = false;
    }

    public void enableScroll() {
        canScroll = true;
        isCanPullUp = isCanPullUpConfig;
        isCanPullDown = isCanPullDownConfig;
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return canScroll && ( Math.abs(distanceY) > Math.abs(distanceX)) ;
        }
    }
}
