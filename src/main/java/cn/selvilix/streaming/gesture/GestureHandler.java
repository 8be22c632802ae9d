/*
 * Checks a user's touches against an expected click or drag and reports success or failure to an
 * OnGestureListener. The host first wires the views with setIndicatorViews and the finger with
 * setFinger. It then calls unlockViewWithEvent to show the hint for an expected event and forwards
 * touch events to onTouchEvent. lockView hides everything again, and while locked every release
 * fails. Each unlock replaces the current GestureIndicator, which both draws the hint and supplies
 * the click target used for checking. The scale set by setRate is passed from one indicator to the
 * next.
 */
package cn.selvilix.streaming.gesture;

import android.graphics.Rect;
import androidx.core.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import cn.selvilix.streaming.data.Event;
import cn.selvilix.streaming.data.Finger;
import cn.selvilix.streaming.widget.GestureIndicatorView;

import com.android.volley.toolbox.NetworkImageView;

public class GestureHandler {
    private final static String TAG = GestureHandler.class.getSimpleName();
    private final static boolean DEBUG = false;
    // measurement for starting a drag gesture
    private boolean mMovementLegal;
    /**
     * Where a drag's ACTION_DOWN landed. It is used at release to measure how far the finger
     * travelled.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * The previous touch position, compared with the current one to check the direction of each
     * move.
     */
    private float lastX = 0;
    private float lastY = 0;
    // custom view for finger and indicator view
    protected GestureIndicatorView mIndicatorView;
    protected NetworkImageView mFingerView;
    private View mCoverView;
    protected Finger mFinger;
    private GestureIndicator mGestureIndicator;
    // locking view from user interaction
    private boolean mViewLock = true;
    private Event mResponseEvent;
    private OnGestureListener mGestureListener;

    public GestureHandler() {
        // A placeholder indicator with rate 1 and no event, so setRate and getIndicator can be
        // called before the first unlock.
        mGestureIndicator = new ClickIndicator(null, 1, null);
    }

    /**
     * Stops the finger animation from repeating, then hides the finger, the cover and the
     * indicator. setIndicatorViews must have been called first.
     */
    public void lockView() {
        mViewLock = true;

        if (mGestureIndicator != null) {
            mGestureIndicator.hideIndicator();
            mFingerView.clearAnimation();
            mFingerView.setVisibility(View.GONE);
            mCoverView.setVisibility(View.GONE);
            mIndicatorView.hide();
        }
    }

    public void unlockViewWithEvent(Event event) {
        mViewLock = false;
        mMovementLegal = true;
        mResponseEvent = event;

        mCoverView.setVisibility(View.VISIBLE);
        // Replaces the indicator with one for this event. getIndicator marks the old indicator
        // ended so its replay loop stops, and the new one keeps the old rate.
        mGestureIndicator = mGestureIndicator.getIndicator(event, mFinger);
        mGestureIndicator.showIndicator(mIndicatorView, mFingerView, event);
    }

    public void setIndicatorViews(View coverView, NetworkImageView fingerView, GestureIndicatorView indicatorView) {
        mIndicatorView = indicatorView;
        mFingerView = fingerView;
        mCoverView = coverView;
    }

    public void setFinger(Finger f) {
        mFinger = f;
    }

    public void setRate(int screenWidth, int screenHeight, int viewWidth, int viewHeight) {
        mGestureIndicator.setRate(screenWidth, screenHeight, viewWidth, viewHeight);
    }

    public void setGestureListener(OnGestureListener gestureListener) {
        mGestureListener = gestureListener;
    }

    /**
     * Always returns true so the rest of the touch stream keeps arriving. With no expected event,
     * or a null vector, any release counts as a success.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (mViewLock) {
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP) {
                if (mGestureListener != null) {
                    mGestureListener.OnGestureFail();
                }
            }

            return true;
        }

        if (mResponseEvent == null || mResponseEvent.isNullVector()) {
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP) {
                if (mGestureListener != null) {
                    mGestureListener.OnGestureSuccess();
                }
            }
        } else {
            int action = MotionEventCompat.getActionMasked(event);
            // For a click, every event must fall inside the indicator target. Example: range 30 at
            // (400,400) accepts x and y from 370 up to but not including 430. The first point
            // outside reports one failure, and the rest of the sequence is ignored until release.
            if (mResponseEvent.isClick()) {
                if (mMovementLegal) {
                    mMovementLegal = isClickLegal(event.getX(), event.getY());
                    if (mMovementLegal) {
                        if (action == MotionEvent.ACTION_UP) {
                            if (mGestureListener != null) {
                                mGestureListener.OnGestureSuccess();
                            }
                        }
                    } else {
                        if (mGestureListener != null) {
                            mGestureListener.OnGestureFail();
                        }
                    }
                } else {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        mMovementLegal = true;
                    }
                }
            } else {
                if (mMovementLegal) {
                    // On the down event the last position equals the current one, so the first
                    // direction test sees no movement.
                    if (action == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    // Each event must move toward the end point on at least one axis and stay
                    // inside the band around the path.
                    mMovementLegal = dragLegal(event.getX(), event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                    if (action == MotionEvent.ACTION_UP) {
                        double distance = getDistance(mResponseEvent.getStartX(), mResponseEvent.getStartY(),
                                mResponseEvent.getEndX(), mResponseEvent.getEndY());
                        double touchDistance = getDistance(downX, downY, event.getX(), event.getY());

                        // At release the drag must also cover at least a third of the expected
                        // path, measured in a straight line from the down point. Example: a 300 px
                        // path needs 100 px of travel.
                        mMovementLegal = mMovementLegal && touchDistance >= distance / 3;
                        if (mMovementLegal) {
                            if (mGestureListener != null) {
                                mGestureListener.OnGestureSuccess();
                            }
                        }
                    }
                    // Failure is reported on the event that breaks the rules, including a release
                    // that is too short. After that, the else branch ignores events until the
                    // sequence ends.
                    if (!mMovementLegal) {
                        if (mGestureListener != null) {
                            mGestureListener.OnGestureFail();
                        }
                    }
                } else {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        mMovementLegal = true;
                    }
                }
            }
        }
        return true;
    }

    private double getDistance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return Math.sqrt(dx * dx + dy * dy);
    }

    private boolean isClickLegal(float x, float y) {
        return isLegalPoint(x, y, mGestureIndicator.getIndicatorViewParamRect(mResponseEvent));
    }

    /**
     * When start and end X differ, a point passes if it lies strictly within the range above or
     * below the line through the start with slope k. If not, it can still pass when it lies within
     * the range to the left or right of that line. Example: start (100,100), k = 1, range 20; at x
     * = 150 the line is at y = 150, so y between 130 and 170 passes.
     */
    private boolean isDragMovingRange(float x, float y) {
        boolean legal = false;
        if (mResponseEvent.getStartX() != mResponseEvent.getEndX()) {
            boolean legalX = false;
            boolean legalY;
            int legalStartY = (int) (mResponseEvent.getStartY() -
                    mResponseEvent.getK() *
                            (mResponseEvent.getStartX() - x));
            int legalUpperBoundY = legalStartY - mResponseEvent.getRange();
            int legalLowerBoundY = legalStartY + mResponseEvent.getRange();

            legalY = (y > legalUpperBoundY && y < legalLowerBoundY);
            if (!legalY) {
                int legalStartX = (int) (mResponseEvent.getStartX() - (mResponseEvent.getStartY() - y) / mResponseEvent.getK());
                int legalLeftBoundX = legalStartX - mResponseEvent.getRange();
                int legalRightBoundX = legalStartX + mResponseEvent.getRange();

                legalX = (x > legalLeftBoundX && x < legalRightBoundX);
            }

            if (legalY || legalX) {
                legal = true;
            }
        } else {
            // For a vertical path only x is checked, against a band twice the range on each side;
            // y is not limited.
            int upperBoundX = mResponseEvent.getStartX() - mResponseEvent.getRange() * 2;
            int lowerBoundX = mResponseEvent.getStartX() + mResponseEvent.getRange() * 2;

            if (x > upperBoundX && x < lowerBoundX) {
                legal = true;
            }
        }
        return legal;
    }

    /**
     * Coordinates are truncated to int, and Rect.contains excludes the right and bottom edges.
     */
    private boolean isLegalPoint(float x, float y, Rect legalRange) {
        return legalRange.contains((int) x, (int) y);
    }

    private boolean dragLegal(float x, float y) {
        // staying still on an axis counts as moving the right way
        boolean dragXLimit = (x > lastX) ^ (mResponseEvent.getStartX() > mResponseEvent.getEndX());
        if (!dragXLimit && x == lastX) {
            dragXLimit = true;
        }
        boolean dragYLimit = (y > lastY) ^ (mResponseEvent.getStartY() > mResponseEvent.getEndY());
        if (!dragYLimit && y == lastY) {
            dragYLimit = true;
        }
        boolean legalPoint = isDragMovingRange(x, y);
        // Only one axis has to move the right way, so drift on the other axis is allowed while the
        // point stays in the band.
        return (dragXLimit || dragYLimit) && legalPoint;
    }

    /**
     * Success fires on a release that matches. Failure fires as soon as a touch breaks the rules,
     * on a drag released too short, or on any release while locked.
     */
    public interface OnGestureListener {
        void OnGestureSuccess();

        void OnGestureFail();
    }
}
