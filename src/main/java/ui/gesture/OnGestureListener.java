/*
 * Callbacks a detector fires for drags, flings and scale changes.
 */
package ui.gesture;

public interface OnGestureListener {

	public abstract void onDrag(float dx, float dy);

	public abstract void onFling(float startX, float startY, float velocityX, float velocityY);

	public abstract void onScale(float scaleFactor, float focusX, float focusY);
}
