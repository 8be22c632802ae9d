/*
 * Base for the click and drag hints. Subclasses turn a requested event into the shown finger
 * position, supply the target rectangle and run the finger animation. This class places the views
 * and repeats the animation. showIndicator sizes the indicator view from
 * getIndicatorViewParamRect, then puts the finger at the shown event's start and calls
 * translateAnimation. translateAnimation stores its animation in mFingerAnimation and calls
 * repeatAnimation. A posted Runnable replays that animation until the finger is hidden or mEnd is
 * set.
 */
package cn.selvilix.streaming.gesture;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import cn.selvilix.streaming.data.Event;
import cn.selvilix.streaming.data.Finger;
import cn.selvilix.streaming.widget.GestureIndicatorView;

public abstract class GestureIndicator {
    private static final String TAG = GestureIndicator.class.getSimpleName();
    private static final boolean DEBUG = false;
    /**
     * The shown event, set by the subclass constructors. It stays null for an indicator built with
     * a null event, which showIndicator reads from.
     */
    protected Event mEvent;
    protected Animation mFingerAnimation;
    private float mRate;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the indicator, so
     * replays run on that thread.
     */
    private Handler mHandler = new Handler();
    private boolean mEnd;

    protected abstract Event getShowEventWithAimeEvent(Event event, Finger finger);

    public abstract Rect getIndicatorViewParamRect(Event event);

    protected abstract void translateAnimation(View fingerView);

    public void setEnd(boolean end) {
        mEnd = end;
    }

    protected void setRate(float rate) {
        mRate = rate;
    }

    public void setRate(int screenWidth, int screenHeight, int viewWidth, int viewHeight) {
        // Rate is the larger of the two screen-to-view ratios. Example: screen 1920x1080 on a
        // 960x600 view gives 2.0 and 1.8, so the rate is 2.0.
        float xRate = (float) screenWidth / viewWidth;
        float yRate = (float) screenHeight / viewHeight;
        mRate = Math.max(xRate, yRate);
    }

    public GestureIndicator getIndicator(Event event, Finger finger) {
        // Setting mEnd stops this indicator's replay loop at its next pending run, before it hands
        // its rate to the new indicator.
        mEnd = true;
        // pass current rate to new instance
        return event.isClick() ?
                new ClickIndicator(event, mRate, finger) :
                new DragIndicator(event, mRate, finger);
    }

    protected void repeatAnimation(final int duration, final View fingerView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Replays only while the finger is visible and the indicator has not ended, then
                // posts itself again with the same delay.
                if (fingerView.getVisibility() == View.VISIBLE && !mEnd) {
                    fingerView.clearAnimation();
                    fingerView.startAnimation(mFingerAnimation);

                    repeatAnimation(duration, fingerView);
                }
            }
        }, duration);
    }

    protected void showIndicator(GestureIndicatorView indicator, View fingerView, Event event) {
        showGestureIndicator(indicator, event);

        FrameLayout.LayoutParams fingerParam = (FrameLayout.LayoutParams) fingerView.getLayoutParams();
        fingerParam.leftMargin = mEvent.getStartX();
        fingerParam.topMargin = mEvent.getStartY();

        fingerView.setLayoutParams(fingerParam);
        fingerView.setVisibility(View.VISIBLE);
        fingerView.clearAnimation();
        translateAnimation(fingerView);
    }

    protected void hideIndicator() {
        // Removes every replay still queued on this handler, and mEnd stops any that already
        // started.
        mHandler.removeCallbacksAndMessages(null);
        setEnd(true);
    }

    protected void showGestureIndicator(GestureIndicatorView indicator, Event event) {
        Rect coord = getIndicatorViewParamRect(event);
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        // Takes the smaller coordinate and the absolute size, so a rectangle whose corners are
        // swapped still gives a valid placement.
        param.leftMargin = (coord.left < coord.right) ? coord.left : coord.right;
        param.topMargin = (coord.top < coord.bottom) ? coord.top : coord.bottom;
        param.width = Math.abs(coord.right - coord.left);
        param.height = Math.abs(coord.bottom - coord.top);

        indicator.setLayoutParams(param);
        indicator.setRate(getRate());
        // The range comes from the shown event mEvent, not from the event argument.
        indicator.setRange(mEvent.getRange());
    }

    protected float getRate() {
        return mRate;
    }

    protected Rect getRect(int centerX, int centerY, int width, int height) {
        // Integer division puts odd sizes' extra pixel on the right. Example: width 61 centred at
        // 100 gives left 70 and right 131.
        int leftMargin = centerX - width / 2;
        int topMargin = centerY - height / 2;
        int rightMargin = leftMargin + width;
        int bottomMargin = topMargin + height;

        return new Rect(leftMargin, topMargin, rightMargin, bottomMargin);
    }
}
