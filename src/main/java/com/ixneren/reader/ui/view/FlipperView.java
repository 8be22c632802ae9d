/*
 * Two-child container whose second child is a side panel placed off-screen to the right and shown
 * by scrolling the whole view left. onLayout stretches child 0 over the frame, places child 1 from
 * the right edge out to 6/5 of the width, and stores that fifth in distance. showRightMenu and
 * hideRightMenu start a scroll of plus or minus distance, and computeScroll applies the scroller
 * position. isVisible records the current state and keeps either call from scrolling twice.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class FlipperView extends ViewGroup {
	private Scroller scroller;
	private View main;
	private View menu;
	private boolean isVisible = false;

	private int distance;

	public FlipperView(Context context) {
		super(context);
		scroller = new Scroller(context);
	}

	public FlipperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	/**
	 * Changes only the flag and never moves the view, so it must match the real scroll position.
	 */
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		main = getChildAt(0);
		main.setVisibility(VISIBLE);
		main.measure(r - l, b - t);
		main.layout(0, 0, getWidth(), getHeight());

		// the menu sits just right of the main view and is a fifth of its width
		menu = getChildAt(1);
		menu.setVisibility(VISIBLE);
		menu.measure(r - l, b - t);
		menu.layout(getWidth(), 0, getWidth() * 6 / 5, getHeight());

		// Example: width 1000 gives distance 200, and the menu spans x 1000 to 1200.
		distance = getWidth() * 1 / 5;
	}

	public void showRightMenu() {
		if (!isVisible) {
			// With zero duration the next computeScroll jumps straight to the end position, with
			// no animation.
			scroller.startScroll(getScrollX(), 0, distance, 0, 0);
			this.invalidate();
			isVisible = true;
		}
	}

	public void hideRightMenu() {
		if (isVisible) {
			scroller.startScroll(getScrollX(), 0, -distance, 0, 0);
			this.invalidate();
			isVisible = false;
		}
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}
}
