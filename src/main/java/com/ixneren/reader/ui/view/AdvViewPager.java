/*
 * A ViewPager that decides per drag whether its parent may intercept touches. Once horizontal
 * travel exceeds 16 pixels it asks the parent not to intercept, but gives control back when
 * vertical travel exceeds the y limit or horizontal travel is still small. Every event is still
 * passed on to the standard ViewPager handling.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AdvViewPager extends ViewPager {

	private Context mContext;
	private int mTouchSlop;
	/**
	 * Vertical travel limit in pixels; the local y in onTouchEvent shadows it, hence this.y.
	 */
	private float y = 200;
	private float mLastMotionX;
	private float mLastMotionY;
	private int MOVEY = 100;

	public AdvViewPager(Context context) {
		super(context);
		mContext = context;
	}

	public AdvViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean onTouchEvent(android.view.MotionEvent event) { // 事件传一下
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			mLastMotionX = x;
			mLastMotionY = y;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			boolean xMoved;
			boolean yMoved;
			// Example: down at x=100 and a move to x=120 gives 20 > 16, so the parent is blocked
			// unless vertical travel also exceeds 200.
			xMoved = (int) Math.abs(x - mLastMotionX) > 16;
			if (xMoved) {
				getParent().requestDisallowInterceptTouchEvent(true);
				yMoved = (int) Math.abs(y - mLastMotionY) > this.y;
				if (yMoved) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
			} else {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		}
		}
		return super.onTouchEvent(event);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
}
