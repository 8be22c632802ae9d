/*
 * Adapts OverScroller to ScrollerCompat, forwarding each call and passing the overscroll distances
 * through. The isFinishPending flag adds one extra animation step to the next offset computation.
 */
package ui.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class OverScrollerCompat extends ScrollerCompat {

	public final OverScroller scroller;

	/**
	 * While true, the next computeScrollOffset runs one additional step before the one whose
	 * result it returns.
	 */
	public boolean isFinishPending = false;

	public OverScrollerCompat(Context context) {
		scroller = new OverScroller(context);
	}

	@Override
	public boolean isFinished() {
		return scroller.isFinished();
	}

	@Override
	public boolean computeScrollOffset() {
		if (isFinishPending) {
			// The result of this extra step is discarded, and the flag is cleared so the extra
			// step happens only once.
			scroller.computeScrollOffset();
			isFinishPending = false;
		}

		return scroller.computeScrollOffset();
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY) {
		// overX and overY let the fling pass the bounds by that many pixels before OverScroller
		// springs it back.
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY, overX, overY);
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
