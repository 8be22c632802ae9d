/*
 * A ViewPager that posts GestureEvents on the default EventBus to tell listeners whether pull-down
 * refresh should be enabled. A move that is more horizontal than vertical, measured from the
 * touch-down point, posts downRefresh false. Lift, cancel and outside events post true. Every
 * event still goes on to ViewPager's own dispatch.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixneren.reader.event.GestureEvent;

import org.greenrobot.eventbus.EventBus;

public class GestureViewPage extends ViewPager {

    private float downX;
    private float downY;

    public GestureViewPage(Context context) {
        super(context);
    }

    public GestureViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        GestureEvent gestureEvent = new GestureEvent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downY=ev.getY();
                this.downX=ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // For example, a touch down at (100,100) and a move to (140,110) gives dx 40
                // against dy 10, so false is posted. Each such move posts a new event.
                if(Math.abs(ev.getX()-downX)>Math.abs(ev.getY()-downY)){
                    gestureEvent.setDownRefresh(false);
                    EventBus.getDefault().post(gestureEvent);
                }else {
                    return super.dispatchTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                gestureEvent.setDownRefresh(true);
                EventBus.getDefault().post(gestureEvent);
                break;
        }
        return super.dispatchTouchEvent(ev);

    }

}
