/*
 * Extends the single-pointer detector to follow one active pointer while several touch the screen.
 * Each event first updates the active pointer id, turns it into an index for this event, and then
 * hands the event to the base logic. The base logic reads coordinates through getActiveX and
 * getActiveY, which this class overrides to use that index.
 */
package ui.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

@TargetApi(5)
public class MultiPointerGestureDetector extends CupcakeGestureDetector {

	public static final int INVALID_POINTER_ID = -1;

	public int activePointerId = INVALID_POINTER_ID;
	public int activePointerIndex = 0;

	public MultiPointerGestureDetector(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = ev.getPointerId(0);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			activePointerId = INVALID_POINTER_ID;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			final int pointerIndex = MotionEventCompat.getActionIndex(ev);
			final int pointerId = ev.getPointerId(pointerIndex);
			if (pointerId == activePointerId) {
				// This was our active pointer going up. Choose a new
				// active pointer and adjust accordingly.
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = ev.getPointerId(newPointerIndex);
				lastTouchX = ev.getX(newPointerIndex);
				lastTouchY = ev.getY(newPointerIndex);
			}
			break;
		}

		// findPointerIndex returns -1 when the id is absent; getX then throws, and the getters
		// below fall back to the first pointer.
		activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId
				: 0);
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return true;
		}

	}

	@Override
	public float getActiveX(MotionEvent ev) {
		try {
			return ev.getX(activePointerIndex);
		} catch (Exception e) {
			return ev.getX();
		}
	}

	@Override
	public float getActiveY(MotionEvent ev) {
		try {
			return ev.getY(activePointerIndex);
		} catch (Exception e) {
			return ev.getY();
		}
	}
}
