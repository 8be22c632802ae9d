/*
 * Shows a drag hint: a band covering the path from start to end and a finger image that slides
 * along it. The constructor offsets the requested path so the finger sits beside the line rather
 * than on it. translateAnimation rotates the finger to the path's slope and slides it over the
 * offset path's length. The indicator view receives the offset endpoints.
 */
package cn.selvilix.streaming.gesture;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.selvilix.streaming.data.Event;
import cn.selvilix.streaming.data.Finger;
import cn.selvilix.streaming.widget.GestureIndicatorView;

public class DragIndicator extends GestureIndicator {
    private static final String TAG = DragIndicator.class.getSimpleName();
    private static final boolean DEBUG = false;

    public DragIndicator(Event event, float rate, Finger finger) {
        setRate(rate);
        if (event != null) {
            mEvent = getShowEventWithAimeEvent(event, finger);
        }
    }

    @Override
    protected Event getShowEventWithAimeEvent(Event event, Finger finger) {
        double deltaX;
        double deltaY;
        // The offset is 35 scaled pixels. A vertical path shifts right by the offset plus half the
        // height-width difference, and up by half the finger height. A horizontal path shifts up
        // by the offset plus a finger height and left by half the width.
        double offset = 35 * getRate();
        if (event.getStartX() == event.getEndX()) {
            deltaX = offset + (finger.getHeight() - finger.getWidth()) / 2;
            deltaY = finger.getHeight() / 2;
        } else if (event.getStartY() == event.getEndY()) {
            deltaY = offset + finger.getHeight();
            deltaX = -finger.getWidth() / 2;
        } else {
            // Splits the offset into a step at right angles to a line of slope k. With k = 1 and
            // offset 35, diff is about 1.414, so both deltas are about 24.7 and the step is 35
            // long.
            double diff = Math.sqrt(1 + 1 / (event.getK() * event.getK()));
            deltaX = offset / diff;
            deltaY = offset / diff / event.getK();
            if (event.getK() > 0) {
                deltaY += finger.getHeight();
            }

            // Both branches move the point along (-1, k) on screen. The factor is half the finger
            // width times k/(1+k²) above k = 1 and 1/(1+k²) otherwise, and the two meet at k = 1.
            if (event.getK() > 1) {
                // adjust coordinate slightly for high slope
                double deltaWidth = -(finger.getWidth() / 2.) / (1 + 1 / (event.getK() * event.getK()));

                deltaY += deltaWidth;
                deltaX += deltaWidth / event.getK();
            } else {
                // adjust coordinate slightly for low slope
                double deltaWidth = -(finger.getWidth() / 2.) / (1 + event.getK() * event.getK());

                deltaY += deltaWidth * event.getK();
                deltaX += deltaWidth;
            }
        }

        // The same delta moves both endpoints, so the shown path is parallel to the requested one
        // and has the same length. X adds the delta and Y subtracts it, so a positive deltaY moves
        // up on screen.
        int startX = (int) (event.getStartX() + deltaX);
        int startY = (int) (event.getStartY() - deltaY);
        int endX = (int) (event.getEndX() + deltaX);
        int endY = (int) (event.getEndY() - deltaY);

        return new Event(event.getTimeline(), startX, startY, endX, endY, event.getRange());
    }

    @Override
    public Rect getIndicatorViewParamRect(Event event) {
        // The band is centred on the path midpoint, and each side is the path's extent plus twice
        // the range. Example: (100,100) to (300,200) with range 20 gives centre (200,150) and size
        // 240x140.
        int centerX = (event.getStartX() + event.getEndX()) / 2;
        int centerY = (event.getStartY() + event.getEndY()) / 2;
        int width = Math.abs(event.getStartX() - event.getEndX()) + event.getRange() * 2;
        int height = Math.abs(event.getStartY() - event.getEndY()) + event.getRange() * 2;

        return getRect(centerX, centerY, width, height);
    }

    @Override
    protected void translateAnimation(View view) {
        if (mEvent.getStartY() == mEvent.getEndY()) {
            view.setRotation(0f);
        } else {
            // The angle is 90 degrees minus atan(1/k), so k = 1 rotates the finger 45 degrees.
            view.setRotation((float) (90f - Math.toDegrees(Math.atan(1 / mEvent.getK()))));
        }

        Rect rect = new Rect(mEvent.getStartX(), mEvent.getStartY(), mEvent.getEndX(), mEvent.getEndY());
        float deltaX = (float) (rect.right - rect.left);
        float deltaY = (float) (rect.bottom - rect.top);
        TranslateAnimation translateOut = new TranslateAnimation(0f, deltaX, 0f, deltaY);
        int distance = (rect.right - rect.left) * (rect.right - rect.left) + (rect.bottom - rect.top) * (rect.bottom - rect.top);
        // Duration is 1.5 ms per pixel of path length, so a 300 by 400 path (500 px) takes 750 ms.
        // Replays come every duration plus 700 ms, which leaves a 700 ms pause at the end.
        int duration = (int) (Math.sqrt(distance) * 1.5);
        translateOut.setDuration(duration);
        translateOut.setFillAfter(true);
        view.setAnimation(translateOut);
        view.startAnimation(translateOut);
        mFingerAnimation = translateOut;
        repeatAnimation(duration + 700, view);
    }

    @Override
    protected void showGestureIndicator(GestureIndicatorView indicatorView, Event event) {
        super.showGestureIndicator(indicatorView, event);
        indicatorView.showDragIndicator(mEvent.getStartX(), mEvent.getStartY(), mEvent.getEndX(), mEvent.getEndY());
    }
}
