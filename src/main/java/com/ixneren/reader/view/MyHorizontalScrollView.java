/*
 * Pull-to-refresh horizontal scroll view that decides, once per gesture, whether the finger moves
 * sideways and only then keeps its parent from intercepting touches. On ACTION_DOWN it claims the
 * events and marks the direction as pending. The first MOVE with any displacement settles
 * horizontalSwipe, and each MOVE then applies that decision to the parent. Every event is still
 * passed on to the superclass.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;

public class MyHorizontalScrollView extends PullToRefreshHorizontalScrollView {

    public int lastX;
    public int lastY;
    /**
     * True from ACTION_DOWN until the first MOVE with a nonzero delta.
     */
    public boolean directionPending = false;
    public boolean horizontalSwipe = false;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    public MyHorizontalScrollView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        switch (action) {
            //滑动
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the previous event, not from the down point, because
                // lastX and lastY are updated on every event.
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                if (deltaX != 0 || deltaY != 0) {
                    if (directionPending) {
                        // dx 4 with dy 12 counts as vertical and hands the gesture to the parent.
                        // dx 12 with dy 30 still counts as horizontal, because dx exceeds 10.
                        horizontalSwipe = Math.abs(deltaX) > 10 || Math.abs(deltaX) > Math.abs(deltaY);
                        directionPending = false;
                    }
                }
                if (horizontalSwipe) {
                    //拦截事件，不再执行外布监听的onTouch事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //将事件给父View处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            //按住
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                directionPending = true;
                horizontalSwipe = true;
                break;
        }
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(event);
    }
}
