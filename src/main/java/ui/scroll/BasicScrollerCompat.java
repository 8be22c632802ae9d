/*
 * Adapts the platform Scroller to ScrollerCompat by forwarding each call to a single instance
 * created in the constructor, which lives as long as this object.
 */
package ui.scroll;

import android.content.Context;
import android.widget.Scroller;

public class BasicScrollerCompat extends ScrollerCompat {

	public final Scroller scroller;

	public BasicScrollerCompat(Context context) {
		scroller = new Scroller(context);
	}

	@Override
	public boolean isFinished() {
		return scroller.isFinished();
	}

	@Override
	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY) {
		// Scroller.fling takes no overscroll distances, so overX and overY are dropped and the
		// fling stops at the given bounds.
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY);
	}

	@Override
	public int getCurrX() {
		return scroller.getCurrX();
	}

	@Override
	public int getCurrY() {
		return scroller.getCurrY();
	}
}
