/*
 * Shows a tap hint: a square target on the tapped point and a finger image beside it that moves
 * toward the point and back. The constructor turns the requested event into a shown event that
 * places the finger above the point, or below it when there is no room. translateAnimation reads
 * that choice to rotate the finger and pick the direction of motion.
 */
package cn.selvilix.streaming.gesture;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import cn.selvilix.streaming.data.Event;
import cn.selvilix.streaming.data.Finger;
import cn.selvilix.streaming.widget.GestureIndicatorView;

public class ClickIndicator extends GestureIndicator {
    private static final String TAG = ClickIndicator.class.getSimpleName();
    private static final boolean DEBUG = false;
    /**
     * True when the finger is placed above the target. getShowEventWithAimeEvent sets it and
     * translateAnimation reads it.
     */
    private boolean mFingerShowUp;

    public ClickIndicator() {
    }

    public ClickIndicator(Event event, float rate, Finger finger) {
        setRate(rate);
        if (event != null) {
            mEvent = getShowEventWithAimeEvent(event, finger);
        }
    }

    @Override
    protected Event getShowEventWithAimeEvent(Event event, Finger finger) {
        // Centres the finger horizontally on the tap and lifts it a finger height plus 60 scaled
        // pixels. Example: tap (500, 300), finger 80x120, rate 1 gives (460, 120).
        int endX = event.getStartX() - finger.getWidth() / 2;
        int endY = event.getStartY() - finger.getHeight() - (int) (60 * getRate());
        mFingerShowUp = true;
        // If the finger would go above the top edge, it moves 60 scaled pixels below the point and
        // is later flipped.
        if (endY < 0) {
            mFingerShowUp = false;
            endY = event.getStartY() + (int) (60 * getRate());
        }

        return new Event(event.getTimeline(), endX, endY, endX, endY, event.getRange());
    }

    @Override
    public Rect getIndicatorViewParamRect(Event event) {
        // The target is a square with sides twice the range, centred on the tapped point.
        return getRect(event.getStartX(), event.getStartY(),
                event.getRange() * 2, event.getRange() * 2);
    }

    @Override
    public void translateAnimation(View fingerView) {
        int shift = (int) (60 * getRate());
        TranslateAnimation translateOut;
        TranslateAnimation translateIn;
        if (!mFingerShowUp) {
            fingerView.setRotation(180f);
            // The flipped finger sits below the point, so it first moves up by the shift and then
            // back down.
            translateOut = new TranslateAnimation(0f, 0f, 0f, -shift);
            translateIn = new TranslateAnimation(0f, 0f, 0f, shift);
        } else {
            fingerView.setRotation(0f);
            translateOut = new TranslateAnimation(0f, 0f, 0f, shift);
            translateIn = new TranslateAnimation(0f, 0f, 0f, -shift);
        }

        // The out move takes 400 ms. The in move starts at 700 ms and ends at 900 ms, and
        // replaying every 1000 ms leaves a short pause between cycles.
        translateOut.setDuration(400);
        translateOut.setFillAfter(true);
        translateIn.setDuration(200);
        translateIn.setFillAfter(true);
        translateIn.setStartOffset(700);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(translateOut);
        set.addAnimation(translateIn);
        fingerView.setAnimation(set);
        fingerView.startAnimation(set);
        mFingerAnimation = set;
        repeatAnimation(1000, fingerView);
    }

    @Override
    protected void showGestureIndicator(GestureIndicatorView indicatorView, Event event) {
        super.showGestureIndicator(indicatorView, event);
        indicatorView.showClickIndicator();
    }
}
