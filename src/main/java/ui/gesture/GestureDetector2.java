package ui.gesture;

import android.view.MotionEvent;

/**
 * Detects drag and fling gestures from touch events and reports them to an
 * {@link OnGestureListener}.
 */
public interface GestureDetector2 {
	/**
	 * Returns whether the event was consumed. The shown implementations always return true.
	 */
	public boolean onTouchEvent(MotionEvent ev);
	
	public void setListener(OnGestureListener listener);
	
	public boolean isScaling();

	public boolean isDragging();
}
