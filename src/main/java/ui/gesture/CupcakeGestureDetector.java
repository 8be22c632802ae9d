/*
 * Turns a single-pointer touch stream into drag and fling callbacks on an OnGestureListener. DOWN
 * obtains a VelocityTracker and records the start point; MOVE promotes the gesture to a drag once
 * its distance from that point reaches the touch slop, then reports each delta. UP measures
 * velocity and fires a fling above the minimum, and UP or CANCEL recycles the tracker. getActiveX
 * and getActiveY are the hooks a subclass overrides to read a different pointer.
 */
package ui.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import ui.config.LoggerHolder;

public class CupcakeGestureDetector implements GestureDetector2 {

	public static final String TAG = "CupcakeGestureDetector";
	
	public OnGestureListener listener;
	public float lastTouchX;
	public float lastTouchY;
	/**
	 * Both thresholds come from ViewConfiguration already scaled to this screen's pixels.
	 */
	public final float touchSlop;
	public final float minFlingVelocity;
	public boolean isDragging;
	public VelocityTracker velocityTracker;

	public float getActiveX(MotionEvent ev) {
		return ev.getX();
	}

	public float getActiveY(MotionEvent ev) {
		return ev.getY();
	}

	@Override
	public boolean isDragging() {
		return isDragging;
	}
	
	

	public CupcakeGestureDetector(Context context) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	@Override
	public boolean isScaling() {
		return false;
	}
	
	@Override
	public void setListener(OnGestureListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			velocityTracker = VelocityTracker.obtain();
			if (null != velocityTracker) {
				velocityTracker.addMovement(event);
			} else {
				LoggerHolder.getInstance().i(TAG, "Velocity tracker is null");
			}

			lastTouchX = getActiveX(event);
			lastTouchY = getActiveY(event);
			isDragging = false;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			final float x = getActiveX(event);
			final float y = getActiveY(event);
			// Until a drag starts, lastTouch stays at the DOWN point, so small moves add up: with
			// slop 8, dx 6 and dy 6 give about 8.49, which starts the drag.
			final float dx = x - lastTouchX, dy = y - lastTouchY;

			if (!isDragging) {
				// Use Pythagoras to see if drag length is larger than
				// touch slop
				isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
			}

			if (isDragging) {
				// The listener must be set before events arrive; the call is made without a null
				// check.
				listener.onDrag(dx, dy);
				lastTouchX = x;
				lastTouchY = y;

				if (null != velocityTracker) {
					velocityTracker.addMovement(event);
				}
			}
			break;
		}

		case MotionEvent.ACTION_UP: {
			if (isDragging) {
				if (null != velocityTracker) {
					lastTouchX = getActiveX(event);
					lastTouchY = getActiveY(event);

					// Compute velocity in pixels per second
					velocityTracker.addMovement(event);
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
							.getYVelocity();

					// If the velocity reaches the minimum fling velocity,
					// perform a fling
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						// Velocities are negated before being passed on, so the fling direction is
						// reversed relative to the finger's motion.
						listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
					}
				}
			}

			// Recycle Velocity Tracker
			if (null != velocityTracker) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}

		case MotionEvent.ACTION_CANCEL: {
			// Recycle Velocity Tracker
			if (null != velocityTracker) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		}

		// This method returns true on every path, so each event is reported as consumed.
		return true;
	}
}
