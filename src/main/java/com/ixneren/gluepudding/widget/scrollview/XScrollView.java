/*
 * A ScrollView that gives up touch interception once a gesture has moved more sideways than
 * vertically, so children that scroll horizontally keep those moves, and that forwards each scroll
 * offset change to one optional listener.
 */
package com.ixneren.gluepudding.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {
    public float downX = 0.0f;
    public float downY = 0.0f;
    public float totalDx = 0.0f;
    public float totalDy = 0.0f;

    public XScrollView(Context context, AttributeSet attributesSet, int def) {
        super(context, attributesSet, def);
    }

    public XScrollView(Context context, AttributeSet attributesSet) {
        super(context, attributesSet);
    }

    public XScrollView(Context context) {
        super(context);
    }

    // 横向累计滑动距离大于纵向时不拦截，交给子View处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals restart on each ACTION_DOWN. After that, downX/downY hold the last point
                // seen, not the press point.
                totalDx = 0.0f;
                totalDy = 0.0f;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentMoveX = ev.getX();
                float currentMoveY = ev.getY();
                // Absolute steps are summed, so back-and-forth jitter adds up. Example: down at
                // (0,0) then a move to (10,3) gives totalDx 10 > totalDy 3, so false is returned
                // and the move goes to the child. A tie, including no movement at all, falls
                // through to super.
                totalDx += Math.abs(currentMoveX - downX);
                totalDy += Math.abs(currentMoveY - downY);
                downX = currentMoveX;
                downY = currentMoveY;
                if (totalDx > totalDy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after super. A null listener means no one is notified, and
        // setOnScrollChangedListener replaces any earlier listener.
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(l, t, oldl, oldt);
        }

    }

    public interface OnScrollChangedListener {
        void onScrollChanged2(int x, int y, int oldX, int oldY);
    }

    public OnScrollChangedListener scrollListener;

    public void setOnScrollChangedListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
