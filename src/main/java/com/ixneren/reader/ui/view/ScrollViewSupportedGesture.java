package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that takes a touch only when it moves more vertically than horizontally, so a
 * horizontal swipe still reaches the pager around it.
 */
public class ScrollViewSupportedGesture extends ScrollView {
	private float mDownX;
	private float mDownY;

	public ScrollViewSupportedGesture(Context context) {
		super(context);
	}

	public ScrollViewSupportedGesture(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewSupportedGesture(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
					return false;
				}
				break;
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
