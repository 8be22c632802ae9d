/*
 * A relative layout that inherits everything from SkinCompatRelativeLayout except touch dispatch,
 * which consumes all events and clicks on each finger lift.
 */
package com.lordalio.module.read.compatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import skin.support.widget.SkinCompatRelativeLayout;

public class CompatRelativeLayout extends SkinCompatRelativeLayout {

	public CompatRelativeLayout(Context context) {
		super(context);
	}

	public CompatRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CompatRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean dispatchTouchEvent(android.view.MotionEvent event) {
		//拦截 view 事件处理
		if (event.getAction() == MotionEvent.ACTION_UP) {
			performClick();
		}
		// Children get no touches because super.dispatchTouchEvent is never called.
		return true;
	}
}
